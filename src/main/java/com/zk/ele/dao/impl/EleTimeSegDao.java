package com.zk.ele.dao.impl;

import com.zk.bll.dao.impl.TimeSegDao;
import com.zk.ele.dao.IEleTimeSegDao;
import com.zk.ele.entity.EleTimeSeg;

import org.springframework.stereotype.Repository;

/**
 * EleTimeSeg的数据访问层
 */
@Repository
public class EleTimeSegDao extends TimeSegDao<EleTimeSeg> implements IEleTimeSegDao{
	
}
