package com.zk.ele.dao.impl;

import com.zk.bll.dao.impl.LevelDeptDao;
import com.zk.ele.dao.IEleLevelDeptDao;
import com.zk.ele.entity.EleLevelDept;

import org.springframework.stereotype.Repository;

/**
 * 电梯分级部门Dao。<br>
 */
@Repository
public class EleLevelDeptDao extends LevelDeptDao<EleLevelDept> implements IEleLevelDeptDao {
}
