/*
 * Elevator device event DAO that adds a query returning global linkage trigger event rows.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.IDeviceEventDao;
import com.zk.ele.entity.EleDeviceEvent;

import java.util.List;

public interface IEleDeviceEventDao extends IDeviceEventDao<EleDeviceEvent> {

	List<Object[]> getGlobalLinkTriggerEvent();

}
