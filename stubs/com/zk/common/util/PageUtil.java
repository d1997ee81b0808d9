/* Stand-in for the platform's com.zk.common.util.PageUtil: the members the elevator module calls. */
package com.zk.common.util;

import javax.servlet.http.HttpServletRequest;

public class PageUtil {
    public static String i18n(String str) {
        throw new UnsupportedOperationException("PageUtil.i18n");
    }

    public static String i18n(HttpServletRequest httpServletRequest, String str) {
        throw new UnsupportedOperationException("PageUtil.i18n");
    }

    public static String processInConnectHql(String str, String str2, String str3) {
        throw new UnsupportedOperationException("PageUtil.processInConnectHql");
    }
}
