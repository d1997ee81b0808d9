/*
 * Extends the shared Device entity with board and relay counts, a device mode, and its floors,
 * events and readers. It binds Device's type parameters to EleAuxIn, EleDeviceOption and
 * EleDeviceVerifyMode. All three collections start empty, so callers can add to them without a
 * null check. Equality and hashing use id alone.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 门禁设备实体类
 */
public class EleDevice extends Device<EleAuxIn, EleDeviceOption, EleDeviceVerifyMode> implements Serializable{
	private static final long serialVersionUID = 1L;

	private Short extBoardCount;
	
	private Short relayPerBoard;
	
	private Short deviceMode;

	/**
	 * Starts as an empty list; setFloorList replaces the reference instead of copying elements.
	 */
	private List<EleFloor> floorList = new ArrayList<>();
	
	private Set<EleDeviceEvent> eventSet = new HashSet<>();
	
	/**
	 * Like eventSet, this is a HashSet, so it relies on the element type's equals and hashCode.
	 */
	private Set<EleReader> eleReaderSet = new HashSet<>();
	public EleDevice() {}

	/**
	 * Sets the inherited sn and commType fields; id stays null until it is assigned.
	 */
	public EleDevice(String sn, Short commType) {
		this.sn = sn;
		this.commType = commType;
	}

	public Short getExtBoardCount() {
		return extBoardCount;
	}


	public void setExtBoardCount(Short extBoardCount) {
		this.extBoardCount = extBoardCount;
	}


	public Short getRelayPerBoard() {
		return relayPerBoard;
	}


	public void setRelayPerBoard(Short relayPerBoard) {
		this.relayPerBoard = relayPerBoard;
	}


	public List<EleFloor> getFloorList() {
		return floorList;
	}


	public void setFloorList(List<EleFloor> floorList) {
		this.floorList = floorList;
	}


	public Set<EleDeviceEvent> getEventSet() {
		return eventSet;
	}


	public void setEventSet(Set<EleDeviceEvent> eventSet) {
		this.eventSet = eventSet;
	}


	public Set<EleReader> getEleReaderSet() {
		return eleReaderSet;
	}

	public void setEleReaderSet(Set<EleReader> eleReaderSet) {
		this.eleReaderSet = eleReaderSet;
	}



	@Override
	public boolean equals(Object obj){
		if(obj == null)
			return false;
		// Compares only id through Objects.equals, so two devices whose ids are both null count as
		// equal.
		return java.util.Objects.equals(this.id, ((EleDevice) obj).id);
	}

	@Override
	public int hashCode(){
		// Hashes id alone to stay consistent with equals; a null id hashes to 0.
		return java.util.Objects.hashCode(this.id);
	}

	public Short getDeviceMode() {
		return deviceMode;
	}

	public void setDeviceMode(Short deviceMode) {
		this.deviceMode = deviceMode;
	}

}
