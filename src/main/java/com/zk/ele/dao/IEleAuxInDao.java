/*
 * Aux-input DAO: the generic aux-input DAO typed to the elevator entity.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.IAuxInDao;
import com.zk.ele.entity.EleAuxIn;

public interface IEleAuxInDao extends IAuxInDao<EleAuxIn> {

}
