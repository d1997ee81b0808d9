/* Stand-in for the platform's com.zk.base.biz.impl.BaseAreaBiz: the members the elevator module calls. */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseAreaBiz;
import com.zk.base.dao.impl.BaseAreaDao;
import com.zk.base.entity.BaseArea;
import com.zk.common.biz.generic.BaseBiz;
import org.springframework.stereotype.Service;

@Service
public class BaseAreaBiz extends BaseBiz<BaseArea, BaseAreaDao> implements IBaseAreaBiz {
    public BaseArea get(Integer id) {
        return dao.get(id);
    }
}
