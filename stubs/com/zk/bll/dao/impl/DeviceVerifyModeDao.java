/* Stand-in for the platform's com.zk.bll.dao.impl.DeviceVerifyModeDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IDeviceVerifyModeDao;
import com.zk.common.dao.generic.BaseDao;

public class DeviceVerifyModeDao<T> extends BaseDao<T> implements IDeviceVerifyModeDao<T> {
    public DeviceVerifyModeDao() {
    }
}
