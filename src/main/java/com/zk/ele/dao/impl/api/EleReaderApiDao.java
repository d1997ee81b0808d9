package com.zk.ele.dao.impl.api;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.api.IEleReaderApiDao;
import com.zk.ele.entity.EleReader;

import org.springframework.stereotype.Repository;

/**
 * EleReader数据访问层
 */
@Repository
public class EleReaderApiDao  extends BaseDao<EleReader> implements IEleReaderApiDao{

}
