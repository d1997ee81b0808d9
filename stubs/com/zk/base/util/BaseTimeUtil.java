/* Stand-in for the platform's com.zk.base.util.BaseTimeUtil: the members the elevator module calls. */
package com.zk.base.util;

import java.util.Date;

public class BaseTimeUtil {
    public static Date getTodayBeginTime() {
        throw new UnsupportedOperationException("BaseTimeUtil.getTodayBeginTime");
    }

    public static Date getTodayEndTime() {
        throw new UnsupportedOperationException("BaseTimeUtil.getTodayEndTime");
    }

    public static Date strToDate(String str) {
        throw new UnsupportedOperationException("BaseTimeUtil.strToDate");
    }
}
