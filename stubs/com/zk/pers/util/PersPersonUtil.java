/* Stand-in for the platform's com.zk.pers.util.PersPersonUtil: the members the elevator module calls. */
package com.zk.pers.util;

import java.util.List;
import java.util.Map;

public class PersPersonUtil {
    /** dateToLong: the date is the first day of validity (from 00:00:00) or the last (to 23:59:59) */
    public static final int START_DATE = 0;
    public static final int END_DATE = 1;

    public static String convertCardNo(String str, int num, int num2) {
        throw new UnsupportedOperationException("PersPersonUtil.convertCardNo");
    }

    public static List<String> cutToArray(String str) {
        throw new UnsupportedOperationException("PersPersonUtil.cutToArray");
    }

    public static String dateToLong(String str, int num) {
        throw new UnsupportedOperationException("PersPersonUtil.dateToLong");
    }

    public static void invokeMethod(Object obj, String str, Map<String,Object> map) {
        throw new UnsupportedOperationException("PersPersonUtil.invokeMethod");
    }
}
