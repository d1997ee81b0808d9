package com.zk.ele.dao;

import com.zk.bll.dao.ILevelDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleLevel;

import java.util.List;

/**
 * Level queries for the elevator module. Most scopes are id strings, but getPersonLevelId and
 * getLossCardPersonByCardNo take lists, and counts come back as Long.
 */
public interface IEleLevelDao extends ILevelDao<EleLevel> {

	List<?> getPersonCount(short selPerson, Object selLevel, short personType, String personIds);

	void delLevelPersonByLevelIds(String levelIds);

	Long getLevelPersonCount(Integer levelId);

	Long getLevelFloorCount(Integer levelId);

	void delLevelPersonByIds(String ids);

	List<EleDevice> getDeviceByFloorId(String floorIds);

	List<Object[]> getPersonLevel(EleDevice device, String pinScope);

	List<Object> getEntityFromLevel(String dep, String pinScope, String floorScope);

	List<Object> getPersonIdByLevelId(String levelId);

	List<String> getDevIdByPersonLevel(String levelId);

	List<Object[]> getPersonInfoByParam(String personCardNo);

	List<Object[]> getFpInfoByIdScope(String pinScope);

	List<Integer> getPersonLevelId(List<Object> pIds);

	List<Object> getPersonIdByDevId(Integer devId);

	List<Object[]> getLossCardPersonByCardNo(List<Object> cardNo);

	/**
	 * Removes the given persons from the given levels in one call; both arguments are id strings.
	 */
	void delBatchLevel(String levelIds, String personIds);

	List<EleLevel> getLevelIdsByPersonId(String personId);

	List<Object[]> getDevLevel(String floorId);

}
