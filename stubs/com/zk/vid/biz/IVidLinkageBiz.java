/* Stand-in for the platform's com.zk.vid.biz.IVidLinkageBiz: the members the elevator module calls. */
package com.zk.vid.biz;

import org.codehaus.jettison.json.JSONArray;

public interface IVidLinkageBiz {
    boolean linkageCapture(String str, String str2, String str3);
    JSONArray linkagePopUpVideo(String str, String str2, int num);
    boolean linkageRecord(String str, String str2, String str3, int num);
}
