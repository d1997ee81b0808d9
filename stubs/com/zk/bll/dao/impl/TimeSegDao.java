/* Stand-in for the platform's com.zk.bll.dao.impl.TimeSegDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.ITimeSegDao;
import com.zk.common.dao.generic.BaseDao;

public class TimeSegDao<T> extends BaseDao<T> implements ITimeSegDao<T> {
    public TimeSegDao() {
    }
}
