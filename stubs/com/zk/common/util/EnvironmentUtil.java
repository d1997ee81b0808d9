/* Stand-in for the platform's com.zk.common.util.EnvironmentUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.sql.Timestamp;

public class EnvironmentUtil {
    public static int eventTimeScope() {
        throw new UnsupportedOperationException("EnvironmentUtil.eventTimeScope");
    }

    public static String fmtLongDate(Timestamp timestamp) {
        throw new UnsupportedOperationException("EnvironmentUtil.fmtLongDate");
    }

    public static String getCurrentDate() {
        throw new UnsupportedOperationException("EnvironmentUtil.getCurrentDate");
    }

    public static String getSysLongDataFmt() {
        throw new UnsupportedOperationException("EnvironmentUtil.getSysLongDataFmt");
    }

    public static boolean isDevMode() {
        throw new UnsupportedOperationException("EnvironmentUtil.isDevMode");
    }
}
