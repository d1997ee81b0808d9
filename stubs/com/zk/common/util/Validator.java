/* Stand-in for the platform's com.zk.common.util.Validator: null and emptiness checks. */
package com.zk.common.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class Validator {
    /** true when obj is not null and, for a text, an array, a collection or a map, not empty */
    public static boolean isNotNull(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof String) {
            return ((String) obj).trim().length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) > 0;
        }
        return true;
    }

    public static boolean isNull(Object obj) {
        return !isNotNull(obj);
    }
}
