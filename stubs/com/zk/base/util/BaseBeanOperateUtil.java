/* Stand-in for the platform's com.zk.base.util.BaseBeanOperateUtil: the members the elevator module calls. */
package com.zk.base.util;

import org.codehaus.jettison.json.JSONObject;

public class BaseBeanOperateUtil {
    public static JSONObject beanToJson(Object obj) {
        throw new UnsupportedOperationException("BaseBeanOperateUtil.beanToJson");
    }

    public static JSONObject beanToJson(Object obj, String str) {
        throw new UnsupportedOperationException("BaseBeanOperateUtil.beanToJson");
    }
}
