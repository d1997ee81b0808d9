/* Stand-in for the platform's com.zk.bll.dao.impl.DeviceEventDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IDeviceEventDao;
import com.zk.common.dao.generic.BaseDao;

public class DeviceEventDao<T> extends BaseDao<T> implements IDeviceEventDao<T> {
    public DeviceEventDao() {
    }
}
