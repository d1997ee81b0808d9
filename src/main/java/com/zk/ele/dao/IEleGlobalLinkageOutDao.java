/*
 * Generic base DAO typed to global linkage outputs, with no extra queries.
 */
package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleGlobalLinkageOut;

public interface IEleGlobalLinkageOutDao extends IBaseDao<EleGlobalLinkageOut> {

}
