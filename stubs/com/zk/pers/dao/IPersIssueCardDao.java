/* Stand-in for the platform's com.zk.pers.dao.IPersIssueCardDao: data access of PersIssueCard, used by the personnel stand-ins. */
package com.zk.pers.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.pers.entity.PersIssueCard;

public interface IPersIssueCardDao extends IBaseDao<PersIssueCard> {
}
