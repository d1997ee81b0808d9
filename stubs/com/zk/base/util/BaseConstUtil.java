/* Stand-in for the platform's com.zk.base.util.BaseConstUtil: the members the elevator module calls. */
package com.zk.base.util;

public class BaseConstUtil {
    public static final Short SUCCESS = 0;
    public static final Short FAILED = -1;
    /** state of a mail waiting in the queue */
    public static final Short SEND_WAIT = 1;
}
