/* Stand-in for the platform's com.zk.bll.biz.IDeviceBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;

public interface IDeviceBiz<T> extends IBaseBiz<T> {
}
