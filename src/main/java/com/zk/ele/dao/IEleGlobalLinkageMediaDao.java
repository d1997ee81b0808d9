/*
 * Generic base DAO typed to global linkage media, with no extra queries.
 */
package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleGlobalLinkageMedia;

public interface IEleGlobalLinkageMediaDao extends IBaseDao<EleGlobalLinkageMedia> {

}
