/* Stand-in for the platform's com.zk.base.biz.impl.BaseMailBiz: the members the elevator module calls. */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseMailBiz;
import com.zk.base.dao.impl.BaseMailDao;
import com.zk.base.entity.BaseMail;
import com.zk.common.biz.generic.BaseBiz;
import org.springframework.stereotype.Service;

@Service
public class BaseMailBiz extends BaseBiz<BaseMail, BaseMailDao> implements IBaseMailBiz {
    public boolean completeMailInfo() {
        throw new UnsupportedOperationException("BaseMailBiz.completeMailInfo");
    }
}
