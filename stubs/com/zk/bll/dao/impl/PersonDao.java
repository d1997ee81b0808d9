/* Stand-in for the platform's com.zk.bll.dao.impl.PersonDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.IPersonDao;
import com.zk.common.dao.generic.BaseDao;

public class PersonDao<T> extends BaseDao<T> implements IPersonDao<T> {
    public PersonDao() {
    }
}
