/* Stand-in for the platform's com.zk.common.util.ExportUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.util.List;

public class ExportUtil {
    public static String packageHQL(String str, List<String> list, String str2) {
        throw new UnsupportedOperationException("ExportUtil.packageHQL");
    }
}
