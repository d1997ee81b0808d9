/* Stand-in for the platform's com.zk.pers.biz.impl.PersWiegandFmtBiz: PersWiegandFmt records through the generic data layer. */
package com.zk.pers.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.pers.biz.IPersWiegandFmtBiz;
import com.zk.pers.dao.IPersWiegandFmtDao;
import com.zk.pers.entity.PersWiegandFmt;

import org.springframework.stereotype.Service;

@Service
public class PersWiegandFmtBiz extends BaseBiz<PersWiegandFmt, IPersWiegandFmtDao> implements IPersWiegandFmtBiz {
}
