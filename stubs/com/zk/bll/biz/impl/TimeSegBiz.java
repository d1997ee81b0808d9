/* Stand-in for the platform's com.zk.bll.biz.impl.TimeSegBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.bll.biz.ITimeSegBiz;
import com.zk.bll.dao.ITimeSegDao;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.bll.entity.TimeSeg;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class TimeSegBiz<T, D extends ITimeSegDao<T>> extends BaseBiz<T, D> implements ITimeSegBiz<T> {
    protected IDevCmdBiz devCmdBiz;
    protected IDeviceBiz deviceBiz;
    protected IDeviceOptionBiz deviceOptionBiz;

    private static final Logger logger = Logger.getLogger(TimeSegBiz.class);
    private static final String[] DAYS = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
        "HolidayType1", "HolidayType2", "HolidayType3" };

    public TimeSegBiz() {
    }

    /** Saves the segment (a new one or an edited one) and sends the segments to every device of the module. */
    public void edit(T entity, String module) {
        dao.merge(entity);
        for (Object dev : deviceBiz.getAll()) {
            syncTimeSegToDev(module, (Device) dev, false);
        }
    }

    /** Removes the segments from the device: DATA DELETE timezone TimezoneId=&lt;id&gt;, a row per segment. */
    public void delTimeSegFromDev(String module, Device device, List<Integer> timeSegIds) {
        StringBuilder rows = new StringBuilder();
        for (Integer id : timeSegIds) {
            rows.append("TimezoneId=").append(id).append("\r\n");
        }
        if (rows.length() > 0) {
            DevCmdBiz.sendCmd(module, device, "DATA DELETE timezone " + rows, false);
        }
    }

    /**
     * Whether the time of day of the date lies in one of the three intervals of the day (index 0-6 Sunday to
     * Saturday, 7-9 holiday types 1-3), by the minute, both ends included; an interval 00:00-00:00 is unset.
     */
    public boolean checkTimeSeg(T entity, int dayIndex, Date date) {
        try {
            Time[] times = getDayTimes((TimeSeg) entity, dayIndex);
            String now = new SimpleDateFormat("HH:mm").format(date);
            for (int i = 0; i < times.length; i += 2) {
                String start = hhmm(times[i]);
                String end = hhmm(times[i + 1]);
                if (!("00:00".equals(start) && "00:00".equals(end)) && now.compareTo(start) >= 0 && now.compareTo(end) <= 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return false;
    }

    /** The day's start1, end1, start2, end2, start3, end3 (day index as in checkTimeSeg). */
    public static Time[] getDayTimes(TimeSeg seg, int dayIndex) throws ReflectiveOperationException {
        Time[] times = new Time[6];
        for (int i = 0; i < times.length; i++) {
            times[i] = (Time) TimeSeg.class.getMethod("get" + DAYS[dayIndex] + (i % 2 == 0 ? "Start" : "End") + (i / 2 + 1)).invoke(seg);
        }
        return times;
    }

    /** "HH:mm" of the time; an unset time is 00:00. */
    public static String hhmm(Time time) {
        return time == null ? "00:00" : time.toString().substring(0, 5);
    }

    /**
     * Sends every time segment to the device in one command, a row per segment:
     * DATA UPDATE timezone TimezoneId=&lt;id&gt;\tSun=&lt;HH:mm-HH:mm;HH:mm-HH:mm;HH:mm-HH:mm&gt;\tMon=…\tSat=…\tHol1=…\tHol2=…\tHol3=…
     * (the three intervals of each weekday and holiday type; an unset time is 00:00).
     */
    public void syncTimeSegToDev(String module, Device device, boolean isImme) {
        String[] names = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Hol1", "Hol2", "Hol3" };
        StringBuilder rows = new StringBuilder();
        try {
            for (T entity : getAll()) {
                rows.append("TimezoneId=").append(((TimeSeg) entity).getId());
                for (int day = 0; day < names.length; day++) {
                    Time[] times = getDayTimes((TimeSeg) entity, day);
                    rows.append('\t').append(names[day]).append('=').append(hhmm(times[0])).append('-').append(hhmm(times[1]))
                            .append(';').append(hhmm(times[2])).append('-').append(hhmm(times[3]))
                            .append(';').append(hhmm(times[4])).append('-').append(hhmm(times[5]));
                }
                rows.append("\r\n");
            }
        } catch (ReflectiveOperationException e) {
            logger.error("Exception:", e);
            return;
        }
        if (rows.length() > 0) {
            DevCmdBiz.sendCmd(module, device, "DATA UPDATE timezone " + rows, isImme);
        }
    }
}
