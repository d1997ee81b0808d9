/* Stand-in for the platform's com.zk.base.biz.impl.BaseSendMailBiz: the members the elevator module calls. */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseSendMailBiz;
import java.io.File;
import org.springframework.stereotype.Service;

@Service
public class BaseSendMailBiz implements IBaseSendMailBiz {
    public void sendSampleHtmlMail(String str, String str2, String str3, File[] files) {
        throw new UnsupportedOperationException("BaseSendMailBiz.sendSampleHtmlMail");
    }
}
