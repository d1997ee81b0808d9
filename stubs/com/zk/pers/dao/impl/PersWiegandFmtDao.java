/* Stand-in for the platform's com.zk.pers.dao.impl.PersWiegandFmtDao: data access of PersWiegandFmt, used by the personnel stand-ins. */
package com.zk.pers.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.pers.dao.IPersWiegandFmtDao;
import com.zk.pers.entity.PersWiegandFmt;

import org.springframework.stereotype.Repository;

@Repository
public class PersWiegandFmtDao extends BaseDao<PersWiegandFmt> implements IPersWiegandFmtDao {
}
