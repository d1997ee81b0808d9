/* Stand-in for the platform's com.zk.base.util.BasePromptUtil: the placeholder node of an empty tree. */
package com.zk.base.util;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class BasePromptUtil {
    private static final Logger logger = Logger.getLogger(BasePromptUtil.class);

    /** A tree's items when it has no data: one node with the text (e.g. "${common_newDev}"). */
    public static JSONArray getTreeNoDataJosn(String text) {
        JSONArray items = new JSONArray();
        try {
            items.put(new JSONObject().put("id", "-1").put("text", text));
        } catch (JSONException e) {
            logger.error("Exception:", e);
        }
        return items;
    }
}
