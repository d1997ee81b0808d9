package com.zk.ele.dao.impl.api;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.api.IEleTransactionApiDao;
import com.zk.ele.entity.EleTransaction;

import org.springframework.stereotype.Repository;

/**
 * EleTransaction数据访问层
 */
@Repository
public class EleTransactionApiDao extends BaseDao<EleTransaction> implements IEleTransactionApiDao{
	
}
