/*
 * Elevator device DAO that adds queries for devices by type, level, property and firmware, plus
 * floor lock delay updates and raw filter rows.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.IDeviceDao;
import com.zk.ele.entity.EleDevice;

import java.util.List;

public interface IEleDeviceDao extends IDeviceDao<EleDevice> {

	public List<EleDevice> getDevByTypeAndAuth(Short commType, String filterCondition);

	public List<EleDevice> getDevCountByPro(String property);

	public List<String> getAllFwVersion();

	/**
	 * Matches devices on mode and address, leaves out devId, and returns an int.
	 */
	public int getDevByComAddressAndModeNotEqId(short deviceMode, short comAddress, int devId);

	public List<EleDevice> getDevByLevel(String levelIds);

	public List<String> getDevSn();

	public List<?> getAreaIdByParentIsNull();

	public int getBeforeLicensedCount();

	public void delChannelBind(EleDevice device);

	void setFloorsLockDelay(String floorIds, short delay);

	List<Object[]> getDevInfoByFilter();

	List<Object[]> getFloorAndDevByFilter();

}
