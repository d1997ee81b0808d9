/*
 * Reader API service that adds nothing to the generic base service bound to the reader API DAO.
 */
package com.zk.ele.biz.impl.api;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.biz.api.IEleReaderApiBiz;
import com.zk.ele.dao.api.IEleReaderApiDao;
import com.zk.ele.entity.EleReader;

import org.springframework.stereotype.Service;

@Service
public class EleReaderApiBiz extends BaseBiz<EleReader, IEleReaderApiDao> implements IEleReaderApiBiz {

}
