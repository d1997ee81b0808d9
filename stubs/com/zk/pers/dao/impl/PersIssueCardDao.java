/* Stand-in for the platform's com.zk.pers.dao.impl.PersIssueCardDao: data access of PersIssueCard, used by the personnel stand-ins. */
package com.zk.pers.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.pers.dao.IPersIssueCardDao;
import com.zk.pers.entity.PersIssueCard;

import org.springframework.stereotype.Repository;

@Repository
public class PersIssueCardDao extends BaseDao<PersIssueCard> implements IPersIssueCardDao {
}
