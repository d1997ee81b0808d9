/* Stand-in for the platform's com.zk.pers.dao.IPersCardDao: data access of PersCard, used by the personnel stand-ins. */
package com.zk.pers.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.pers.entity.PersCard;

public interface IPersCardDao extends IBaseDao<PersCard> {
}
