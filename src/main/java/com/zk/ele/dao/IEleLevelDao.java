/*
 * Elevator level DAO that extends the generic level DAO. It adds queries joining levels to
 * persons, floors and devices, and counts of persons and floors per level. It also adds deletes of
 * level-person links and lookups of person, fingerprint and lost-card data.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.ILevelDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleLevel;

import java.util.List;

public interface IEleLevelDao extends ILevelDao<EleLevel> {

	List<?> getPersonCount(short status, Object levelId, short personType, String deptFilter);

	void delLevelPersonByLevelIds(String levelIds);

	Long getLevelPersonCount(Integer levelId);

	Long getLevelFloorCount(Integer levelId);

	void delLevelPersonByIds(String ids);

	List<EleDevice> getDeviceByFloorId(String floorIds);

	List<Object[]> getPersonLevel(EleDevice device, String personIds);

	List<Object> getEntityFromLevel(String type, String levelId, String entityIds);

	List<Object> getPersonIdByLevelId(String levelId);

	List<String> getDevIdByPersonLevel(String personIds);

	List<Object[]> getPersonInfoByParam(String personIds);

	List<Object[]> getFpInfoByIdScope(String personIds);

	List<Integer> getPersonLevelId(List<Object> personIds);

	List<Object> getPersonIdByDevId(Integer devId);

	List<Object[]> getLossCardPersonByCardNo(List<Object> cardNoList);

	/**
	 * Removes the links between the given levels and persons in one batch, with both given as id
	 * strings.
	 */
	void delBatchLevel(String levelIds, String personIds);

	List<EleLevel> getLevelIdsByPersonId(String personId);

	List<Object[]> getDevLevel(String levelIds);

}
