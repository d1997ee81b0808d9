/*
 * Floor DAO that adds an id lookup from a floor id string and an offline mode floor query.
 */
package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleFloor;

import java.util.List;

public interface IEleFloorDao extends IBaseDao<EleFloor> {

	List<Integer> getIdByFloorId(String floorIds);

	List<EleFloor> getOfflineMode();

}
