/*
 * Holds one time segment as an id plus thirty int slots. Three slots each belong to the sun
 * through sat groups, and three each to the hol1, hol2 and hol3 groups. Every slot has its own
 * getter and setter, and none checks or converts the value. The slots are primitive ints, so a new
 * bean reads 0 in every slot and cannot tell a slot that was never set from one set to 0.
 */
package com.zk.ele.bean;

import java.io.Serializable;

public class EleTimeSegBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as a primitive int, so an unset id reads 0 rather than null. Nothing here checks that
	 * ids are unique or positive.
	 */
	private int timeSegId;
	
	/**
	 * Each group is numbered Time1 to Time3 in the same way. Code that fills or reads the bean
	 * must use the same slot numbering, since the bean does not enforce any order or relation
	 * between the three values.
	 */
	private int sunTime1;
	private int sunTime2;
	private int sunTime3;
	
	private int monTime1;
	private int monTime2;
	private int monTime3;
	
	private int tueTime1;
	private int tueTime2;
	private int tueTime3;
	
	private int wedTime1;
	private int wedTime2;
	private int wedTime3;
	
	private int thuTime1;
	private int thuTime2;
	private int thuTime3;
	
	private int friTime1;
	private int friTime2;
	private int friTime3;
	
	private int satTime1;
	private int satTime2;
	private int satTime3;
	
	/**
	 * The three holiday groups copy the weekday layout exactly, three int slots each. Adding a
	 * group means adding three fields and six accessors by hand, since no array or map backs them.
	 */
	private int hol1Time1;
	private int hol1Time2;
	private int hol1Time3;
	
	private int hol2Time1;
	private int hol2Time2;
	private int hol2Time3;
	
	private int hol3Time1;
	private int hol3Time2;
	private int hol3Time3;

	/**
	 * Returns the stored id unchanged; a bean that never had setTimeSegId called returns 0.
	 */
	public int getTimeSegId() {
		return timeSegId;
	}
	
	public void setTimeSegId(int timeSegId) {
		this.timeSegId = timeSegId;
	}
	
	/**
	 * Like every accessor here, the getter returns the raw field and its setter overwrites it. Any
	 * range or ordering rule must be applied by the caller.
	 */
	public int getSunTime1() {
		return sunTime1;
	}
	
	public void setSunTime1(int sunTime1) {
		this.sunTime1 = sunTime1;
	}
	
	public int getSunTime2() {
		return sunTime2;
	}
	
	public void setSunTime2(int sunTime2) {
		this.sunTime2 = sunTime2;
	}
	
	public int getSunTime3() {
		return sunTime3;
	}
	
	public void setSunTime3(int sunTime3) {
		this.sunTime3 = sunTime3;
	}
	
	public int getMonTime1() {
		return monTime1;
	}
	
	public void setMonTime1(int monTime1) {
		this.monTime1 = monTime1;
	}
	
	public int getMonTime2() {
		return monTime2;
	}
	
	public void setMonTime2(int monTime2) {
		this.monTime2 = monTime2;
	}
	
	public int getMonTime3() {
		return monTime3;
	}
	
	public void setMonTime3(int monTime3) {
		this.monTime3 = monTime3;
	}
	
	public int getTueTime1() {
		return tueTime1;
	}
	
	public void setTueTime1(int tueTime1) {
		this.tueTime1 = tueTime1;
	}
	
	public int getTueTime2() {
		return tueTime2;
	}
	
	public void setTueTime2(int tueTime2) {
		this.tueTime2 = tueTime2;
	}
	
	public int getTueTime3() {
		return tueTime3;
	}
	
	public void setTueTime3(int tueTime3) {
		this.tueTime3 = tueTime3;
	}
	
	public int getWedTime1() {
		return wedTime1;
	}
	
	public void setWedTime1(int wedTime1) {
		this.wedTime1 = wedTime1;
	}
	
	public int getWedTime2() {
		return wedTime2;
	}
	
	public void setWedTime2(int wedTime2) {
		this.wedTime2 = wedTime2;
	}
	
	public int getWedTime3() {
		return wedTime3;
	}
	
	public void setWedTime3(int wedTime3) {
		this.wedTime3 = wedTime3;
	}
	
	public int getThuTime1() {
		return thuTime1;
	}
	
	public void setThuTime1(int thuTime1) {
		this.thuTime1 = thuTime1;
	}
	
	public int getThuTime2() {
		return thuTime2;
	}
	
	public void setThuTime2(int thuTime2) {
		this.thuTime2 = thuTime2;
	}
	
	public int getThuTime3() {
		return thuTime3;
	}
	
	public void setThuTime3(int thuTime3) {
		this.thuTime3 = thuTime3;
	}
	
	public int getFriTime1() {
		return friTime1;
	}
	
	public void setFriTime1(int friTime1) {
		this.friTime1 = friTime1;
	}
	
	public int getFriTime2() {
		return friTime2;
	}
	
	public void setFriTime2(int friTime2) {
		this.friTime2 = friTime2;
	}
	
	public int getFriTime3() {
		return friTime3;
	}
	
	public void setFriTime3(int friTime3) {
		this.friTime3 = friTime3;
	}
	
	public int getSatTime1() {
		return satTime1;
	}
	
	public void setSatTime1(int satTime1) {
		this.satTime1 = satTime1;
	}
	
	public int getSatTime2() {
		return satTime2;
	}
	
	public void setSatTime2(int satTime2) {
		this.satTime2 = satTime2;
	}
	
	public int getSatTime3() {
		return satTime3;
	}
	
	public void setSatTime3(int satTime3) {
		this.satTime3 = satTime3;
	}

	/**
	 * The hol1 to hol3 accessors follow the same pattern as the weekday ones, one getter and one
	 * setter per slot.
	 */
	public int getHol1Time1() {
		return hol1Time1;
	}
	
	public void setHol1Time1(int hol1Time1) {
		this.hol1Time1 = hol1Time1;
	}
	
	public int getHol1Time2() {
		return hol1Time2;
	}

	public void setHol1Time2(int hol1Time2) {
		this.hol1Time2 = hol1Time2;
	}

	public int getHol1Time3() {
		return hol1Time3;
	}

	public void setHol1Time3(int hol1Time3) {
		this.hol1Time3 = hol1Time3;
	}

	public int getHol2Time1() {
		return hol2Time1;
	}

	public void setHol2Time1(int hol2Time1) {
		this.hol2Time1 = hol2Time1;
	}

	public int getHol2Time2() {
		return hol2Time2;
	}

	public void setHol2Time2(int hol2Time2) {
		this.hol2Time2 = hol2Time2;
	}

	public int getHol2Time3() {
		return hol2Time3;
	}

	public void setHol2Time3(int hol2Time3) {
		this.hol2Time3 = hol2Time3;
	}

	public int getHol3Time1() {
		return hol3Time1;
	}

	public void setHol3Time1(int hol3Time1) {
		this.hol3Time1 = hol3Time1;
	}

	public int getHol3Time2() {
		return hol3Time2;
	}

	public void setHol3Time2(int hol3Time2) {
		this.hol3Time2 = hol3Time2;
	}

	public int getHol3Time3() {
		return hol3Time3;
	}

	public void setHol3Time3(int hol3Time3) {
		this.hol3Time3 = hol3Time3;
	}
}
