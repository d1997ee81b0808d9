/* Stand-in for the platform's com.zk.base.biz.IBaseAreaExtBiz: the members the elevator module calls. */
package com.zk.base.biz;

public interface IBaseAreaExtBiz {
    boolean hasAreaAuthByAreaName(String str);
}
