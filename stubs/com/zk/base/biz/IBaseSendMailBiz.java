/* Stand-in for the platform's com.zk.base.biz.IBaseSendMailBiz: the members the elevator module calls. */
package com.zk.base.biz;

import java.io.File;

public interface IBaseSendMailBiz {
    void sendSampleHtmlMail(String str, String str2, String str3, File[] files);
}
