/* Stand-in for the platform's com.zk.vid.util.VidDataUtil: the members the elevator module calls. */
package com.zk.vid.util;

public class VidDataUtil {
    public static String isExistVidLinkage(String str) {
        throw new UnsupportedOperationException("VidDataUtil.isExistVidLinkage");
    }
}
