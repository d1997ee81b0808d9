/*
 * Holds one holiday entry as a short type plus two int values, holiday and loop. The fields are
 * primitives, so an unset field reads as 0.
 */
package com.zk.ele.bean;

import java.io.Serializable;

public class EleHolidayOptBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private short holidayType;
	private int holiday;
	private int loop;
	
	public short getHolidayType() {
		return holidayType;
	}
	public void setHolidayType(short holidayType) {
		this.holidayType = holidayType;
	}
	public int getHoliday() {
		return holiday;
	}
	
	public void setHoliday(int holiday) {
		this.holiday = holiday;
	}
	public int getLoop() {
		return loop;
	}
	
	public void setLoop(int loop) {
		this.loop = loop;
	}
	
}
