/*
 * Extends the elevator device entity with one extra string, the RS485 parameter, so it travels
 * with device data on export.
 */
package com.zk.ele.export;

import com.zk.ele.entity.EleDevice;

public class EleDeviceExport extends EleDevice {
	private static final long serialVersionUID = 1L;
	private String rs485Param;

	public String getRs485Param() {
		return rs485Param;
	}

	public void setRs485Param(String rs485Param) {
		this.rs485Param = rs485Param;
	}
	
}
