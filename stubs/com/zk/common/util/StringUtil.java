/* Stand-in for the platform's com.zk.common.util.StringUtil: id lists from comma-separated text. */
package com.zk.common.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    /** "1,2,3" to the ids 1, 2, 3 */
    public static List<Integer> stringToList(String str) {
        List<Integer> idList = new ArrayList<Integer>();
        for (String id : str.split(",")) {
            if (id.trim().length() > 0) {
                idList.add(Integer.valueOf(id.trim()));
            }
        }
        return idList;
    }
}
