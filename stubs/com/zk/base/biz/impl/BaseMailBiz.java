/* Stand-in for the platform's com.zk.base.biz.impl.BaseMailBiz: the members the elevator module calls; the mail settings are the keys mail.host and mail.sender of application.properties. */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseMailBiz;
import com.zk.base.dao.impl.BaseMailDao;
import com.zk.base.entity.BaseMail;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.PropertiesUtil;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class BaseMailBiz extends BaseBiz<BaseMail, BaseMailDao> implements IBaseMailBiz {
    /** true when the mail server and the sender address are set */
    public boolean completeMailInfo() {
        return StringUtils.isNotBlank(PropertiesUtil.getValue("mail.host"))
                && StringUtils.isNotBlank(PropertiesUtil.getValue("mail.sender"));
    }
}
