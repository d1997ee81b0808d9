/*
 * Generic base DAO typed to elevator readers, adding no queries.
 */
package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleReader;

public interface IEleReaderDao extends IBaseDao<EleReader> {

}
