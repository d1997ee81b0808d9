/* Stand-in for the platform's com.zk.base.biz.impl.BaseAreaBiz: the members the elevator module calls. */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseAreaBiz;
import com.zk.base.entity.BaseArea;

public class BaseAreaBiz implements IBaseAreaBiz {
    public BaseArea get(Integer num) {
        throw new UnsupportedOperationException("BaseAreaBiz.get");
    }
}
