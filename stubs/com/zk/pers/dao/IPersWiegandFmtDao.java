/* Stand-in for the platform's com.zk.pers.dao.IPersWiegandFmtDao: data access of PersWiegandFmt, used by the personnel stand-ins. */
package com.zk.pers.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.pers.entity.PersWiegandFmt;

public interface IPersWiegandFmtDao extends IBaseDao<PersWiegandFmt> {
}
