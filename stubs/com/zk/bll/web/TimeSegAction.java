/* Stand-in for the platform's com.zk.bll.web.TimeSegAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.ITimeSegBiz;
import com.zk.common.web.CrudAction;

public class TimeSegAction<T, B extends ITimeSegBiz<T>> extends CrudAction<T, B> {
    public TimeSegAction() {
    }

    public void dataValid(T entity) {
        throw new UnsupportedOperationException("TimeSegAction.dataValid");
    }

    public void edit(T entity, String str) {
        throw new UnsupportedOperationException("TimeSegAction.edit");
    }

    public boolean filterOperateByTimeSeg(Object... value) {
        throw new UnsupportedOperationException("TimeSegAction.filterOperateByTimeSeg");
    }
}
