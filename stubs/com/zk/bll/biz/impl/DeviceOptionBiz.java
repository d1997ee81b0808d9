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

    /** the stored options of the device with that serial and option type (1 communication, 2 function) */
    @SuppressWarnings("unchecked")
    public List<DeviceOption> getDevOptBySnAndType(String sn, short type) {
        return (List<DeviceOption>) (List<?>) findBy(new String[] { "device.sn", "type" }, sn, type);
    }

    /** whether the device with that serial reported the parameter switched on (value 1) */
    public boolean isSupportDevParam(String sn, String paramName) {
        for (T option : findBy(new String[] { "device.sn", "name" }, sn, paramName)) {
            if ("1".equals(((DeviceOption<?>) option).getValue())) {
                return true;
            }
        }
        return false;
    }
}
