/* Stand-in for the platform's com.zk.bll.dao.impl.DevMonitorDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IDevMonitorDao;
import com.zk.common.dao.generic.BaseDao;

public class DevMonitorDao<T> extends BaseDao<T> implements IDevMonitorDao<T> {
    public DevMonitorDao() {
    }
}
