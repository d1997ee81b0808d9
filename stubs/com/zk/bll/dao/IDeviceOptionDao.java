/* Stand-in for the platform's com.zk.bll.dao.IDeviceOptionDao: the members the elevator module calls. */
package com.zk.bll.dao;

import com.zk.common.dao.generic.IBaseDao;

public interface IDeviceOptionDao<T> extends IBaseDao<T> {
}
