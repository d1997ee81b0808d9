/* Stand-in for the platform's com.zk.vid.biz.impl.VidLinkageEventBiz: no camera here, so a linkage capture leaves no picture file. */
package com.zk.vid.biz.impl;

import com.zk.vid.biz.IVidLinkageEventBiz;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class VidLinkageEventBiz implements IVidLinkageEventBiz {
    private static final Logger logger = Logger.getLogger(VidLinkageEventBiz.class);

    /** the capture files of the linkage handle, "|"-separated: none are taken here */
    public String getCaputureFilePath(String handle) {
        logger.info("video linkage " + handle + ": no capture file (no camera here)");
        return "";
    }
}
