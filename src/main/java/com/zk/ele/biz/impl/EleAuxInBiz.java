package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.AuxInBiz;
import com.zk.ele.biz.IEleAuxInBiz;
import com.zk.ele.dao.IEleAuxInDao;
import com.zk.ele.entity.EleAuxIn;

import org.springframework.stereotype.Service;

/**
 * EleAuxIn业务实现类
 * @ClassName: EleAuxInBiz 
 */
@Service
public class EleAuxInBiz extends AuxInBiz<EleAuxIn,IEleAuxInDao> implements IEleAuxInBiz {
}
