/*
 * Specialises the generic device-option service for EleDeviceOption entities and their DAO. It
 * injects this module's device service into the inherited deviceBiz field so that the base-class
 * logic works on EleDevice records.
 */
package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.DeviceOptionBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceOptionBiz;
import com.zk.ele.dao.IEleDeviceOptionDao;
import com.zk.ele.entity.EleDeviceOption;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 权限设备配置biz
 */
@Service
public class EleDeviceOptionBiz extends DeviceOptionBiz<EleDeviceOption,IEleDeviceOptionDao> 
							implements IEleDeviceOptionBiz{
	/**
	 * Setter injection lets Spring fill the inherited deviceBiz field, which an annotation on a
	 * field of this class could not reach.
	 */
	@Autowired
	private void setIDeviceBiz(IEleDeviceBiz eleDeviceBiz){
		deviceBiz = eleDeviceBiz;
	}
}
