/* Stand-in for the platform's com.zk.bll.dao.ITimeSegDao: the members the elevator module calls. */
package com.zk.bll.dao;

import com.zk.common.dao.generic.IBaseDao;

public interface ITimeSegDao<T> extends IBaseDao<T> {
}
