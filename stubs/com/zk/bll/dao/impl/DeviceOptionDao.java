/* Stand-in for the platform's com.zk.bll.dao.impl.DeviceOptionDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IDeviceOptionDao;
import com.zk.common.dao.generic.BaseDao;

public class DeviceOptionDao<T> extends BaseDao<T> implements IDeviceOptionDao<T> {
    public DeviceOptionDao() {
    }
}
