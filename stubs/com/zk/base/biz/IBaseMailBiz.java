/* Stand-in for the platform's com.zk.base.biz.IBaseMailBiz: the members the elevator module calls. */
package com.zk.base.biz;

import com.zk.base.entity.BaseMail;

public interface IBaseMailBiz {
    boolean completeMailInfo();
    void save(BaseMail baseMail);
}
