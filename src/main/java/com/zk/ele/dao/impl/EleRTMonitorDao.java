/*
 * Data access for EleTransaction built on BaseDao, with no queries of its own and no @Repository
 * annotation.
 */
package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.IEleRTMonitorDao;
import com.zk.ele.entity.EleTransaction;

public class EleRTMonitorDao extends BaseDao<EleTransaction> implements IEleRTMonitorDao{

}
