/* Stand-in for the platform's com.zk.bll.biz.impl.DeviceBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.dao.IDeviceDao;
import com.zk.common.biz.generic.BaseBiz;

public class DeviceBiz<T, D extends IDeviceDao<T>> extends BaseBiz<T, D> implements IDeviceBiz<T> {
    public DeviceBiz() {
    }
}
