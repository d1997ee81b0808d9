/*
 * Pairs a person pin with a time segment id and an authorized floor number, all kept as strings.
 * An unset field reads as null.
 */
package com.zk.ele.bean;

import java.io.Serializable;

public class EleLevelOptBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String pin;
	private String timeSegId;
	private String authorizeFloorNo;
	
	public String getPin() {
		return pin;
	}
	public void setPin(String pin) {
		this.pin = pin;
	}
	public String getTimeSegId() {
		return timeSegId;
	}
	
	public void setTimeSegId(String timeSegId) {
		this.timeSegId = timeSegId;
	}
	
	public String getAuthorizeFloorNo() {
		return authorizeFloorNo;
	}
	public void setAuthorizeFloorNo(String authorizeFloorNo) {
		this.authorizeFloorNo = authorizeFloorNo;
	}
}
