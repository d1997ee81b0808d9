/*
 * Real-time monitor DAO: the generic base DAO over elevator transactions.
 */
package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleTransaction;

public interface IEleRTMonitorDao extends IBaseDao<EleTransaction> {

}
