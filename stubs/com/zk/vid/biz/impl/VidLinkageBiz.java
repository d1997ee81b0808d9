/* Stand-in for the platform's com.zk.vid.biz.impl.VidLinkageBiz: the members the elevator module calls. */
package com.zk.vid.biz.impl;

import com.zk.vid.biz.IVidLinkageBiz;
import org.codehaus.jettison.json.JSONArray;
import org.springframework.stereotype.Service;

@Service
public class VidLinkageBiz implements IVidLinkageBiz {
    public boolean linkageCapture(String str, String str2, String str3) {
        throw new UnsupportedOperationException("VidLinkageBiz.linkageCapture");
    }

    public JSONArray linkagePopUpVideo(String str, String str2, int num) {
        throw new UnsupportedOperationException("VidLinkageBiz.linkagePopUpVideo");
    }

    public boolean linkageRecord(String str, String str2, String str3, int num) {
        throw new UnsupportedOperationException("VidLinkageBiz.linkageRecord");
    }
}
