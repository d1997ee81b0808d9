/*
 * Binds DeviceVerifyMode to EleDevice. The constructor fills the inherited verifyNo, name and
 * device fields.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.DeviceVerifyMode;

import java.io.Serializable;

/**
 * 门禁初始设备验证方式表
 */
public class EleDeviceVerifyMode extends DeviceVerifyMode<EleDevice> implements Serializable{
	private static final long serialVersionUID = 1L;

	public EleDeviceVerifyMode() {}

	public EleDeviceVerifyMode(Short verifyNo, String name, EleDevice device) {
		this.verifyNo = verifyNo;
		this.name = name;
		this.device = device;
	}

}
