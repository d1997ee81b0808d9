/* Stand-in for the platform's com.zk.common.util.EnvironmentUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EnvironmentUtil {
    private static final String LONG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Months of events to query, added to now (negative reaches back); setting system.eventTimeScope. */
    public static int eventTimeScope() {
        return Integer.parseInt(PropertiesUtil.getValue("system.eventTimeScope").trim());
    }

    public static String fmtLongDate(Timestamp timestamp) {
        return new SimpleDateFormat(LONG_DATE_FORMAT).format(timestamp);
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getSysLongDataFmt() {
        return LONG_DATE_FORMAT;
    }

    /** Development mode (timing logs); setting system.devMode. */
    public static boolean isDevMode() {
        return "true".equals(PropertiesUtil.getValue("system.devMode"));
    }
}
