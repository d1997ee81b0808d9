/* Stand-in for the platform's com.zk.bll.biz.impl.DeviceVerifyModeBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDeviceVerifyModeBiz;
import com.zk.bll.dao.IDeviceVerifyModeDao;
import com.zk.common.biz.generic.BaseBiz;

public class DeviceVerifyModeBiz<T, D extends IDeviceVerifyModeDao<T>> extends BaseBiz<T, D> implements IDeviceVerifyModeBiz<T> {
    public DeviceVerifyModeBiz() {
    }
}
