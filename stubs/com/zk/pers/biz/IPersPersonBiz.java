/* Stand-in for the platform's com.zk.pers.biz.IPersPersonBiz: the members the elevator module calls. */
package com.zk.pers.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersPerson;

public interface IPersPersonBiz extends IBaseBiz<PersPerson> {
}
