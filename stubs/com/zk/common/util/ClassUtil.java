/* Stand-in for the platform's com.zk.common.util.ClassUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.util.Map;

public class ClassUtil {
    public static boolean fieldIsExist(Class<?> clazz, String str) {
        throw new UnsupportedOperationException("ClassUtil.fieldIsExist");
    }

    public static Object objectToBean(Object obj, Map<String,Object> map, String str, String str2) {
        throw new UnsupportedOperationException("ClassUtil.objectToBean");
    }
}
