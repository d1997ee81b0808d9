/* Stand-in for the platform's com.zk.common.util.SQLUtil: the members the elevator module calls. */
package com.zk.common.util;

public class SQLUtil {
    public static String getHQL(String str) {
        throw new UnsupportedOperationException("SQLUtil.getHQL");
    }

    public static String getSQL(String str) {
        throw new UnsupportedOperationException("SQLUtil.getSQL");
    }
}
