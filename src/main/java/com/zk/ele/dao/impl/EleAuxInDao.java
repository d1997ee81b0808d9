package com.zk.ele.dao.impl;

import com.zk.bll.dao.impl.AuxInDao;
import com.zk.ele.dao.IEleAuxInDao;
import com.zk.ele.entity.EleAuxIn;

import org.springframework.stereotype.Repository;

/**
 * 电梯辅助输入Dao。<br>
 */
@Repository
public class EleAuxInDao extends AuxInDao<EleAuxIn> implements IEleAuxInDao {
}
