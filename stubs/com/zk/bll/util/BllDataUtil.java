/* Stand-in for the platform's com.zk.bll.util.BllDataUtil: arrays turned into lists. */
package com.zk.bll.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BllDataUtil {
    public static List<Object> arrayToList(Object... objs) {
        return new ArrayList<Object>(Arrays.asList(objs));
    }
}
