/* Stand-in for the platform's com.zk.bll.dao.impl.LevelDeptDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.ILevelDeptDao;
import com.zk.common.dao.generic.BaseDao;

public class LevelDeptDao<T> extends BaseDao<T> implements ILevelDeptDao<T> {
    public LevelDeptDao() {
    }
}
