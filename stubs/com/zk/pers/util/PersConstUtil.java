/* Stand-in for the platform's com.zk.pers.util.PersConstUtil: the members the elevator module calls. */
package com.zk.pers.util;

public class PersConstUtil {
    /** id of the Wiegand format record "auto": the reader detects the format itself (the readers' default format) */
    public static final int AUTO_WG_FORMAT = 1;
}
