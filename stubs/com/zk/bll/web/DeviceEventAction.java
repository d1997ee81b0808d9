/* Stand-in for the platform's com.zk.bll.web.DeviceEventAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.IDeviceEventBiz;
import com.zk.common.web.CrudAction;

public class DeviceEventAction<T, B extends IDeviceEventBiz<T>> extends CrudAction<T, B> {
    public DeviceEventAction() {
    }
}
