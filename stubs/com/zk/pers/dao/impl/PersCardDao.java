/* Stand-in for the platform's com.zk.pers.dao.impl.PersCardDao: data access of PersCard, used by the personnel stand-ins. */
package com.zk.pers.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.pers.dao.IPersCardDao;
import com.zk.pers.entity.PersCard;

import org.springframework.stereotype.Repository;

@Repository
public class PersCardDao extends BaseDao<PersCard> implements IPersCardDao {
}
