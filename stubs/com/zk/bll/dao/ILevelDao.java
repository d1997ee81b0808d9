/* Stand-in for the platform's com.zk.bll.dao.ILevelDao: the members the elevator module calls. */
package com.zk.bll.dao;

import com.zk.common.dao.generic.IBaseDao;

public interface ILevelDao<T> extends IBaseDao<T> {
}
