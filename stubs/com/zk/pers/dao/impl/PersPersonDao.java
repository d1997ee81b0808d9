/* Stand-in for the platform's com.zk.pers.dao.impl.PersPersonDao: data access of PersPerson, used by the personnel stand-ins. */
package com.zk.pers.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.pers.dao.IPersPersonDao;
import com.zk.pers.entity.PersPerson;

import org.springframework.stereotype.Repository;

@Repository
public class PersPersonDao extends BaseDao<PersPerson> implements IPersPersonDao {
}
