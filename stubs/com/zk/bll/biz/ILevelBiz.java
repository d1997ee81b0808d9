/* Stand-in for the platform's com.zk.bll.biz.ILevelBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;

public interface ILevelBiz<T> extends IBaseBiz<T> {
}
