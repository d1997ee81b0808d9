/* Stand-in for the platform's com.zk.bll.biz.impl.HolidayBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.biz.IHolidayBiz;
import com.zk.bll.dao.IHolidayDao;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.bll.entity.Holiday;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HolidayBiz<T, D extends IHolidayDao<T>> extends BaseBiz<T, D> implements IHolidayBiz<T> {
    protected IDevCmdBiz devCmdBiz;
    protected IDeviceBiz deviceBiz;
    protected IDeviceOptionBiz deviceOptionBiz;

    public HolidayBiz() {
    }

    /** Saves the holiday (a new one or an edited one); every device of the module then gets the holidays anew. */
    public void edit(T entity, String module) {
        dao.merge(entity);
        resyncHolidays(module);
    }

    /** Deletes the holidays of the comma-separated ids; every device of the module then gets the holidays anew. */
    public void del(String module, String ids) {
        dao.deleteByIds(ids.split(","));
        resyncHolidays(module);
    }

    /** The holiday's type when the date lies in it (a yearly one in any year), else 0. */
    public short isInHoliday(Date date, T entity) {
        Holiday holiday = (Holiday) entity;
        boolean yearly = Boolean.TRUE.equals(holiday.getIsLoopByYear());
        SimpleDateFormat fmt = new SimpleDateFormat(yearly ? "MMdd" : "yyyyMMdd");
        String day = fmt.format(date);
        String start = fmt.format(holiday.getStartDate());
        String end = fmt.format(holiday.getEndDate());
        boolean in = day.compareTo(start) >= 0 && day.compareTo(end) <= 0;
        if (yearly && start.compareTo(end) > 0) {
            // a yearly holiday over the new year, e.g. 12-30 to 01-02
            in = day.compareTo(start) >= 0 || day.compareTo(end) <= 0;
        }
        return in ? holiday.getHolidayType() : 0;
    }

    /** The device's holiday table is cleared (DATA DELETE holiday) and filled with the holidays there are now. */
    private void resyncHolidays(String module) {
        for (Object dev : deviceBiz.getAll()) {
            DevCmdBiz.sendCmd(module, (Device) dev, "DATA DELETE holiday\r\n", false);
            syncHolidayToDev(module, (Device) dev, false);
        }
    }

    /**
     * Sends every holiday to the device in one command (none when there is no holiday), a row per holiday:
     * DATA UPDATE holiday StartDate=&lt;yyyyMMdd&gt;\tEndDate=&lt;yyyyMMdd&gt;\tHolidayType=&lt;1-3&gt;\tLoop=&lt;1 yearly, 0 once&gt;
     */
    public void syncHolidayToDev(String module, Device device, boolean isImme) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        StringBuilder rows = new StringBuilder();
        for (T entity : getAll()) {
            Holiday holiday = (Holiday) entity;
            rows.append(String.format("StartDate=%s\tEndDate=%s\tHolidayType=%s\tLoop=%d\r\n", day.format(holiday.getStartDate()),
                    day.format(holiday.getEndDate()), holiday.getHolidayType(), Boolean.TRUE.equals(holiday.getIsLoopByYear()) ? 1 : 0));
        }
        if (rows.length() > 0) {
            DevCmdBiz.sendCmd(module, device, "DATA UPDATE holiday " + rows, isImme);
        }
    }
}
