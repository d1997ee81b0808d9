package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.DeviceVerifyModeBiz;
import com.zk.ele.biz.IEleDeviceVerifyModeBiz;
import com.zk.ele.dao.IEleDeviceVerifyModeDao;
import com.zk.ele.entity.EleDeviceVerifyMode;

import org.springframework.stereotype.Service;

/**
 * 设备验证模块
 */
@Service
public class EleDeviceVerifyModeBiz extends DeviceVerifyModeBiz<EleDeviceVerifyMode,IEleDeviceVerifyModeDao>
								implements IEleDeviceVerifyModeBiz{

}
