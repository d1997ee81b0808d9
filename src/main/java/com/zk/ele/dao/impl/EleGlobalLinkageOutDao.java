package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.IEleGlobalLinkageOutDao;
import com.zk.ele.entity.EleGlobalLinkageOut;

import org.springframework.stereotype.Repository;

/**
 * 电梯全局联动输出Dao。<br>
 */
@Repository
public class EleGlobalLinkageOutDao extends BaseDao<EleGlobalLinkageOut> implements IEleGlobalLinkageOutDao {
}
