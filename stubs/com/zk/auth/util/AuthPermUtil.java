/* Stand-in for the platform's com.zk.auth.util.AuthPermUtil: the members the elevator module calls. */
package com.zk.auth.util;

import com.zk.auth.entity.AuthUser;
import java.util.List;

public class AuthPermUtil {
    public static <X> List<X> findAllByUser(Class<X> clazz, String str) {
        throw new UnsupportedOperationException("AuthPermUtil.findAllByUser");
    }

    public static AuthUser getCurrentUser() {
        throw new UnsupportedOperationException("AuthPermUtil.getCurrentUser");
    }

    public static String getFilterHqlByUser(Class<?> clazz, String str) {
        throw new UnsupportedOperationException("AuthPermUtil.getFilterHqlByUser");
    }

    public static String getUsername() {
        throw new UnsupportedOperationException("AuthPermUtil.getUsername");
    }
}
