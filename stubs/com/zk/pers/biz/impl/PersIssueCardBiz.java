/* Stand-in for the platform's com.zk.pers.biz.impl.PersIssueCardBiz: PersIssueCard records through the generic data layer. */
package com.zk.pers.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.pers.biz.IPersIssueCardBiz;
import com.zk.pers.dao.IPersIssueCardDao;
import com.zk.pers.entity.PersIssueCard;

import org.springframework.stereotype.Service;

@Service
public class PersIssueCardBiz extends BaseBiz<PersIssueCard, IPersIssueCardDao> implements IPersIssueCardBiz {
}
