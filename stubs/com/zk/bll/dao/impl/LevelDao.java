/* Stand-in for the platform's com.zk.bll.dao.impl.LevelDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.ILevelDao;
import com.zk.common.dao.generic.BaseDao;

public class LevelDao<T> extends BaseDao<T> implements ILevelDao<T> {
    public LevelDao() {
    }
}
