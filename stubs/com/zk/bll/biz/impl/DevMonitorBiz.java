/* Stand-in for the platform's com.zk.bll.biz.impl.DevMonitorBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevMonitorBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.dao.IDevMonitorDao;
import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.common.biz.generic.BaseBiz;
import java.util.List;

public class DevMonitorBiz<E, T, D extends IDevMonitorDao<T>> extends BaseBiz<T, D> implements IDevMonitorBiz<T> {
    protected IDeviceBiz<E> deviceBiz;

    public DevMonitorBiz() {
    }

    public List<DevOpMonitorDataBean> getDevOpMonitorDataBeanList(String str, String str2) {
        throw new UnsupportedOperationException("DevMonitorBiz.getDevOpMonitorDataBeanList");
    }
}
