package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.IEleReaderDao;
import com.zk.ele.entity.EleReader;

import org.springframework.stereotype.Repository;

/**
 * EleReader数据访问层
 */
@Repository
public class EleReaderDao extends BaseDao<EleReader> implements IEleReaderDao{

}
