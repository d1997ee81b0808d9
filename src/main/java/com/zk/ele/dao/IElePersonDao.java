/*
 * Elevator person DAO that adds pin and id lookups, level ids per person, and a bulk copy of
 * personnel records into elevator persons.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.IPersonDao;
import com.zk.ele.entity.ElePerson;

import java.util.List;

public interface IElePersonDao extends IPersonDao<ElePerson> {

	List<Object[]> getPersonPinAndPersonIdByParam(String param, String idScope);

	List<Integer> getIdByPersPersonId(String persPersonIds);

	List<Integer> getEleLevelIdByElePersonId(String elePersonIds);

	void copyPersPersonToEle();

}
