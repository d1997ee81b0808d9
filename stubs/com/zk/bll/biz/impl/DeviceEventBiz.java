/* Stand-in for the platform's com.zk.bll.biz.impl.DeviceEventBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDeviceEventBiz;
import com.zk.bll.dao.IDeviceEventDao;
import com.zk.common.biz.generic.BaseBiz;

public class DeviceEventBiz<T, D extends IDeviceEventDao<T>> extends BaseBiz<T, D> implements IDeviceEventBiz<T> {
    public DeviceEventBiz() {
    }
}
