package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.IEleGlobalLinkageInDao;
import com.zk.ele.entity.EleGlobalLinkageIn;

import org.springframework.stereotype.Repository;

/**
 * 电梯全局联动输入Dao。<br>
 */
@Repository
public class EleGlobalLinkageInDao extends BaseDao<EleGlobalLinkageIn> implements IEleGlobalLinkageInDao {
}
