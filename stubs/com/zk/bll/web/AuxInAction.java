/* Stand-in for the platform's com.zk.bll.web.AuxInAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.IAuxInBiz;
import com.zk.common.web.CrudAction;

public class AuxInAction<T, B extends IAuxInBiz<T>> extends CrudAction<T, B> {
    public AuxInAction() {
    }

    public String edit(T entity) {
        throw new UnsupportedOperationException("AuxInAction.edit");
    }

    public String isExist(T entity) {
        throw new UnsupportedOperationException("AuxInAction.isExist");
    }
}
