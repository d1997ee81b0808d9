/* Stand-in for the platform's com.zk.bll.dao.impl.HolidayDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IHolidayDao;
import com.zk.common.dao.generic.BaseDao;

public class HolidayDao<T> extends BaseDao<T> implements IHolidayDao<T> {
    public HolidayDao() {
    }
}
