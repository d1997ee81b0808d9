/*
 * A plain floor entity that belongs to one EleDevice. It holds a floor number, a name, two time
 * segment references, a lock delay and a set of EleLevel. It only holds state, and because it
 * defines no equals or hashCode, two floors are equal only when they are the same object.
 */
package com.zk.ele.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 门禁层实体类
 */
public class EleFloor implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * A boxed Integer, so a floor that has not yet been given an id carries null.
	 */
	private Integer id;
	
	private EleDevice device;
	
	private Short floorNo;
	
	private String name;
	
	/**
	 * No constructor sets activeTimeSeg or passModeTimeSeg, so either one stays null until its
	 * setter is called.
	 */
	private EleTimeSeg activeTimeSeg;
	
	private EleTimeSeg passModeTimeSeg;
	
	private Short lockDelay;
	
	/**
	 * Starts as an empty HashSet; setEleLevelSet replaces the whole reference.
	 */
	private Set<EleLevel> eleLevelSet = new HashSet<>();
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public EleDevice getDevice() {
		return device;
	}

	public void setDevice(EleDevice device) {
		this.device = device;
	}

	public Short getFloorNo() {
		return floorNo;
	}

	public void setFloorNo(Short floorNo) {
		this.floorNo = floorNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EleTimeSeg getActiveTimeSeg() {
		return activeTimeSeg;
	}

	public void setActiveTimeSeg(EleTimeSeg activeTimeSeg) {
		this.activeTimeSeg = activeTimeSeg;
	}

	public EleTimeSeg getPassModeTimeSeg() {
		return passModeTimeSeg;
	}

	public void setPassModeTimeSeg(EleTimeSeg passModeTimeSeg) {
		this.passModeTimeSeg = passModeTimeSeg;
	}

	public Short getLockDelay() {
		return lockDelay;
	}

	public void setLockDelay(Short lockDelay) {
		this.lockDelay = lockDelay;
	}

	public Set<EleLevel> getEleLevelSet() {
		return eleLevelSet;
	}

	public void setEleLevelSet(Set<EleLevel> eleLevelSet) {
		this.eleLevelSet = eleLevelSet;
	}


}
