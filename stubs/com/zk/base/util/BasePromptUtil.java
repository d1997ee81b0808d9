/* Stand-in for the platform's com.zk.base.util.BasePromptUtil: the members the elevator module calls. */
package com.zk.base.util;

import org.codehaus.jettison.json.JSONArray;

public class BasePromptUtil {
    public static JSONArray getTreeNoDataJosn(String str) {
        throw new UnsupportedOperationException("BasePromptUtil.getTreeNoDataJosn");
    }
}
