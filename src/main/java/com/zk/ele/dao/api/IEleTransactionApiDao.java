package com.zk.ele.dao.api;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleTransaction;

/**
 * 电梯交易API接口。<br>
 * 
 */
public interface IEleTransactionApiDao extends IBaseDao<EleTransaction> {
}
