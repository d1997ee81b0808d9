/* Stand-in for the platform's com.zk.common.util.PropertiesUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.util.Properties;
import org.codehaus.jettison.json.JSONObject;

public class PropertiesUtil {
    public static Properties getProperties() {
        throw new UnsupportedOperationException("PropertiesUtil.getProperties");
    }

    public static String getValue(String str) {
        throw new UnsupportedOperationException("PropertiesUtil.getValue");
    }

    public static JSONObject sendWebRequest(String str, JSONObject jSONObject) {
        throw new UnsupportedOperationException("PropertiesUtil.sendWebRequest");
    }

    public static JSONObject sendWebRequest(String str, JSONObject jSONObject, int num) {
        throw new UnsupportedOperationException("PropertiesUtil.sendWebRequest");
    }

    public static void setProperty(String str, String str2) {
        throw new UnsupportedOperationException("PropertiesUtil.setProperty");
    }
}
