/*
 * A device event entity that ties the inherited event number, name and level to one EleDevice.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.DeviceEvent;

import java.io.Serializable;

/**
 * 门禁设备事件实体类
 */
public class EleDeviceEvent extends DeviceEvent implements Serializable{
	private static final long serialVersionUID = 1L;

	private EleDevice device;
	
	public EleDeviceEvent() {}

	/**
	 * Fills the inherited eventNo, name and eventLevel fields plus the owning device.
	 */
	public EleDeviceEvent(Short eventNo, String name, EleDevice device, Short eventLevel) {
		this.eventNo = eventNo;
		this.name = name;
		this.eventLevel = eventLevel;
		this.device = device;
	}

	public EleDevice getDevice() {
		return device;
	}

	public void setDevice(EleDevice device) {
		this.device = device;
	}
	
}
