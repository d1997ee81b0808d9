/* Stand-in for the platform's com.zk.bll.biz.impl.AuxInBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IAuxInBiz;
import com.zk.bll.dao.IAuxInDao;
import com.zk.common.biz.generic.BaseBiz;

public class AuxInBiz<T, D extends IAuxInDao<T>> extends BaseBiz<T, D> implements IAuxInBiz<T> {
    public AuxInBiz() {
    }
}
