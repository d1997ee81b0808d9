/*
 * Adapts the generic holiday service to this module. It injects this module's device,
 * device-option and command services into the fields that the inherited holiday logic uses.
 */
package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.HolidayBiz;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceOptionBiz;
import com.zk.ele.biz.IEleHolidayBiz;
import com.zk.ele.dao.IEleHolidayDao;
import com.zk.ele.entity.EleHoliday;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 假日模块
 */
@Service
public class EleHolidayBiz extends HolidayBiz<EleHoliday,IEleHolidayDao>
						implements IEleHolidayBiz{
	
	/**
	 * Each setter fills a base-class field through Spring setter injection, because the base class
	 * declares these fields and cannot name this module's types.
	 */
	@Autowired
	public void setDeviceBiz(IEleDeviceBiz eleDeviceBiz){
		super.deviceBiz = eleDeviceBiz;
	}
	
	@Autowired
	public void setDeviceOptionBiz(IEleDeviceOptionBiz eleDeviceOptionBiz){
		super.deviceOptionBiz = eleDeviceOptionBiz;
	}
	
	@Autowired
	public void setDevCmdBiz(IEleDevCmdBiz eleDevCmdBiz){
		super.devCmdBiz = eleDevCmdBiz;
	}

}
