/* Stand-in for the platform's com.zk.base.biz.impl.BaseAreaExtBiz: the members the elevator module calls. */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseAreaExtBiz;
import org.springframework.stereotype.Service;

@Service
public class BaseAreaExtBiz implements IBaseAreaExtBiz {
    public boolean hasAreaAuthByAreaName(String str) {
        throw new UnsupportedOperationException("BaseAreaExtBiz.hasAreaAuthByAreaName");
    }
}
