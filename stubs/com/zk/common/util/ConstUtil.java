/* Stand-in for the platform's com.zk.common.util.ConstUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.util.HashMap;
import java.util.Map;

public class ConstUtil {
    /** device events that the platform itself monitors on every device: none beside the module's own */
    public static final Map<Integer,String> SYS_MONITOR_DEV_EVENT = new HashMap<Integer,String>();
    public static final String VERIFY_MODE_UNDEFINED = "${common_verifyMode_undefined}";
}
