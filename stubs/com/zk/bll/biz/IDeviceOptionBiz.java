/* Stand-in for the platform's com.zk.bll.biz.IDeviceOptionBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;

public interface IDeviceOptionBiz<T> extends IBaseBiz<T> {
    boolean isSupportDevParam(String str, String str2);
}
