package com.zk.ele.dao.impl;

import com.zk.bll.dao.impl.DeviceOptionDao;
import com.zk.ele.dao.IEleDeviceOptionDao;
import com.zk.ele.entity.EleDeviceOption;

import org.springframework.stereotype.Repository;

/**
 * 电梯设备选项Dao。<br>
 */
@Repository
public class EleDeviceOptionDao extends DeviceOptionDao<EleDeviceOption> implements IEleDeviceOptionDao {
}
