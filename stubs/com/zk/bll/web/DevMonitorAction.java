/* Stand-in for the platform's com.zk.bll.web.DevMonitorAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.IDevMonitorBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.common.web.CrudAction;

public class DevMonitorAction<T, B extends IDevMonitorBiz<T>> extends CrudAction<T, B> {
    protected IDeviceBiz deviceBiz;

    public DevMonitorAction() {
    }

    public void getDevMonitorInfo(String str, String str2, String str3) {
        throw new UnsupportedOperationException("DevMonitorAction.getDevMonitorInfo");
    }
}
