/* Stand-in for the platform's com.zk.bll.biz.IAuxInBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;

public interface IAuxInBiz<T> extends IBaseBiz<T> {
}
