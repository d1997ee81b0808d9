/*
 * Generic base DAO typed to global linkage video records, with no extra queries.
 */
package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleGlobalLinkageVid;

public interface IEleGlobalLinkageVidDao extends IBaseDao<EleGlobalLinkageVid> {

}
