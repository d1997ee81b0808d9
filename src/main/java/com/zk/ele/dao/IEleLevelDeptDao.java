/*
 * Level-department DAO that types the generic one to elevator level departments.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.ILevelDeptDao;
import com.zk.ele.entity.EleLevelDept;

public interface IEleLevelDeptDao extends ILevelDeptDao<EleLevelDept> {

}
