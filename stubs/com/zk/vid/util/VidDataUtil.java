/* Stand-in for the platform's com.zk.vid.util.VidDataUtil: whether the video stand-in (VidLinkageBiz) kept a capture or record of a linkage handle. */
package com.zk.vid.util;

import com.zk.vid.biz.impl.VidLinkageBiz;

public class VidDataUtil {
    /** "true" when a capture or record of the handle (<type bits>_<handle>, as an event keeps it) was kept, else "false" */
    public static String isExistVidLinkage(String vidLinkageHandle) {
        if (vidLinkageHandle == null) {
            return "false";
        }
        String handle = "handle=" + vidLinkageHandle.substring(vidLinkageHandle.indexOf('_') + 1);
        for (String call : VidLinkageBiz.lastCalls()) {
            if (call.contains(handle)) {
                return "true";
            }
        }
        return "false";
    }
}
