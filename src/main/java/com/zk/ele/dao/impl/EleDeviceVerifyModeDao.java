package com.zk.ele.dao.impl;

import com.zk.bll.dao.impl.DeviceVerifyModeDao;
import com.zk.ele.dao.IEleDeviceVerifyModeDao;
import com.zk.ele.entity.EleDeviceVerifyMode;

import org.springframework.stereotype.Repository;

/**
 * 电梯设备认证方式Dao。<br>
 */
@Repository
public class EleDeviceVerifyModeDao extends DeviceVerifyModeDao<EleDeviceVerifyMode> implements IEleDeviceVerifyModeDao {
}
