/* Stand-in for the platform's com.zk.bll.biz.impl.HolidayBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.biz.IHolidayBiz;
import com.zk.bll.dao.IHolidayDao;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseBiz;
import java.util.Date;

public class HolidayBiz<T, D extends IHolidayDao<T>> extends BaseBiz<T, D> implements IHolidayBiz<T> {
    protected IDevCmdBiz devCmdBiz;
    protected IDeviceBiz deviceBiz;
    protected IDeviceOptionBiz deviceOptionBiz;

    public HolidayBiz() {
    }

    public short isInHoliday(Date date, T entity) {
        throw new UnsupportedOperationException("HolidayBiz.isInHoliday");
    }

    public void syncHolidayToDev(String str, Device device, boolean flag) {
        throw new UnsupportedOperationException("HolidayBiz.syncHolidayToDev");
    }
}
