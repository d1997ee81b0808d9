/* Stand-in for the platform's com.zk.common.util.ApplicationContextUtil: the members the elevator module calls. */
package com.zk.common.util;

public class ApplicationContextUtil {
    public static Object getBean(Class<?> clazz) {
        throw new UnsupportedOperationException("ApplicationContextUtil.getBean");
    }

    public static org.springframework.context.ApplicationContext getContext() {
        throw new UnsupportedOperationException("ApplicationContextUtil.getContext");
    }

    public static String getValue(String str) {
        throw new UnsupportedOperationException("ApplicationContextUtil.getValue");
    }
}
