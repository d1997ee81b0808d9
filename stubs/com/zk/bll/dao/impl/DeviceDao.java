/* Stand-in for the platform's com.zk.bll.dao.impl.DeviceDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IDeviceDao;
import com.zk.common.dao.generic.BaseDao;

public class DeviceDao<T> extends BaseDao<T> implements IDeviceDao<T> {
    public DeviceDao() {
    }
}
