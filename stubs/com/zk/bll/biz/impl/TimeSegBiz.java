/* Stand-in for the platform's com.zk.bll.biz.impl.TimeSegBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.biz.ITimeSegBiz;
import com.zk.bll.dao.ITimeSegDao;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseBiz;
import java.util.Date;
import java.util.List;

public class TimeSegBiz<T, D extends ITimeSegDao<T>> extends BaseBiz<T, D> implements ITimeSegBiz<T> {
    protected IDevCmdBiz devCmdBiz;
    protected IDeviceBiz deviceBiz;
    protected IDeviceOptionBiz deviceOptionBiz;

    public TimeSegBiz() {
    }

    public void delTimeSegFromDev(String str, Device device, List<Integer> list) {
        throw new UnsupportedOperationException("TimeSegBiz.delTimeSegFromDev");
    }

    public boolean checkTimeSeg(T entity, int num, Date date) {
        throw new UnsupportedOperationException("TimeSegBiz.checkTimeSeg");
    }

    public void syncTimeSegToDev(String str, Device device, boolean flag) {
        throw new UnsupportedOperationException("TimeSegBiz.syncTimeSegToDev");
    }
}
