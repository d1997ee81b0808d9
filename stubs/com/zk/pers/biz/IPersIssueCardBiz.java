/* Stand-in for the platform's com.zk.pers.biz.IPersIssueCardBiz: the members the elevator module calls. */
package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersIssueCard;

public interface IPersIssueCardBiz extends IBaseBiz<PersIssueCard> {
}
