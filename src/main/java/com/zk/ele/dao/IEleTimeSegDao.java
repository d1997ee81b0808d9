/*
 * Time segment DAO that types the generic one to elevator time segments.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.ITimeSegDao;
import com.zk.ele.entity.EleTimeSeg;

public interface IEleTimeSegDao extends ITimeSegDao<EleTimeSeg> {

}
