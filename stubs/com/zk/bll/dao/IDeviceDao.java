/* Stand-in for the platform's com.zk.bll.dao.IDeviceDao: the members the elevator module calls. */
package com.zk.bll.dao;

import com.zk.common.dao.generic.IBaseDao;

public interface IDeviceDao<T> extends IBaseDao<T> {
}
