/* Stand-in for the platform's com.zk.bll.biz.IDeviceEventBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;

public interface IDeviceEventBiz<T> extends IBaseBiz<T> {
}
