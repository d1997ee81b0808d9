/* Stand-in for the platform's com.zk.bll.biz.impl.DeviceOptionBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.dao.IDeviceOptionDao;
import com.zk.bll.entity.DeviceOption;
import com.zk.common.biz.generic.BaseBiz;
import java.util.List;

public class DeviceOptionBiz<T, D extends IDeviceOptionDao<T>> extends BaseBiz<T, D> implements IDeviceOptionBiz<T> {
    protected IDeviceBiz deviceBiz;

    public DeviceOptionBiz() {
    }

    public List<DeviceOption> getDevOptBySnAndType(String str, short num) {
        throw new UnsupportedOperationException("DeviceOptionBiz.getDevOptBySnAndType");
    }

    public boolean isSupportDevParam(String str, String str2) {
        throw new UnsupportedOperationException("DeviceOptionBiz.isSupportDevParam");
    }
}
