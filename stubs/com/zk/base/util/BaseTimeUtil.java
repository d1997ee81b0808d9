/* Stand-in for the platform's com.zk.base.util.BaseTimeUtil: today's bounds and date parsing. */
package com.zk.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BaseTimeUtil {
    /** today at 00:00:00 */
    public static Date getTodayBeginTime() {
        return today(0, 0, 0);
    }

    /** today at 23:59:59 */
    public static Date getTodayEndTime() {
        return today(23, 59, 59);
    }

    /** a "yyyy-MM-dd" date */
    public static Date strToDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd").parse(date);
    }

    private static Date today(int hour, int minute, int second) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
