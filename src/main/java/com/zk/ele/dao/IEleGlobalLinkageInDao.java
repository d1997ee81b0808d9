/*
 * Generic base DAO typed to global linkage inputs, with no extra queries.
 */
package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleGlobalLinkageIn;

public interface IEleGlobalLinkageInDao extends IBaseDao<EleGlobalLinkageIn> {

}
