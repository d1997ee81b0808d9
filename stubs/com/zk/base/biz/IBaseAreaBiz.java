/* Stand-in for the platform's com.zk.base.biz.IBaseAreaBiz: the members the elevator module calls. */
package com.zk.base.biz;

import com.zk.base.entity.BaseArea;

public interface IBaseAreaBiz {
    BaseArea get(Integer num);
}
