/* Stand-in for the platform's com.zk.bll.biz.IDeviceVerifyModeBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;

public interface IDeviceVerifyModeBiz<T> extends IBaseBiz<T> {
}
