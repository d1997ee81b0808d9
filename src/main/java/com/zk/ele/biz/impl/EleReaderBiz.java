/*
 * A Spring service for EleReader entities that adds no members; everything it does comes from
 * BaseBiz over IEleReaderDao.
 */
package com.zk.ele.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.dao.IEleReaderDao;
import com.zk.ele.entity.EleReader;

import org.springframework.stereotype.Service;

@Service
public class EleReaderBiz extends BaseBiz<EleReader, IEleReaderDao> implements IEleReaderBiz {

}
