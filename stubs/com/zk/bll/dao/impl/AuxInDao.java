/* Stand-in for the platform's com.zk.bll.dao.impl.AuxInDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IAuxInDao;
import com.zk.common.dao.generic.BaseDao;

public class AuxInDao<T> extends BaseDao<T> implements IAuxInDao<T> {
    public AuxInDao() {
    }
}
