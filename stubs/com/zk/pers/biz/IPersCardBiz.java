/* Stand-in for the platform's com.zk.pers.biz.IPersCardBiz: the members the elevator module calls. */
package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersCard;

import java.util.List;

public interface IPersCardBiz extends IBaseBiz<PersCard> {
    List<String> getLossCardByPersonIdScope(short cardState, String personIds);
}
