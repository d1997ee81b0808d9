/* Stand-in for the platform's com.zk.vid.biz.IVidLinkageEventBiz: the members the elevator module calls. */
package com.zk.vid.biz;

public interface IVidLinkageEventBiz {
    String getCaputureFilePath(String str);
}
