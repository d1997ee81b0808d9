/* Stand-in for the platform's com.zk.pers.biz.IPersWiegandFmtBiz: the members the elevator module calls. */
package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersWiegandFmt;

public interface IPersWiegandFmtBiz extends IBaseBiz<PersWiegandFmt> {
}
