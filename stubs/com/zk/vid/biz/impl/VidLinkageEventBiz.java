/* Stand-in for the platform's com.zk.vid.biz.impl.VidLinkageEventBiz: the members the elevator module calls. */
package com.zk.vid.biz.impl;

import com.zk.vid.biz.IVidLinkageEventBiz;
import org.springframework.stereotype.Service;

@Service
public class VidLinkageEventBiz implements IVidLinkageEventBiz {
    public String getCaputureFilePath(String str) {
        throw new UnsupportedOperationException("VidLinkageEventBiz.getCaputureFilePath");
    }
}
