/* Stand-in for the platform's com.zk.pers.dao.IPersPersonDao: data access of PersPerson, used by the personnel stand-ins. */
package com.zk.pers.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.pers.entity.PersPerson;

public interface IPersPersonDao extends IBaseDao<PersPerson> {
}
