/* Stand-in for the platform's com.zk.bll.web.HolidayAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.IHolidayBiz;
import com.zk.common.web.CrudAction;

public class HolidayAction<T, B extends IHolidayBiz<T>> extends CrudAction<T, B> {
    public HolidayAction() {
    }

    public String dataValid(T entity) {
        throw new UnsupportedOperationException("HolidayAction.dataValid");
    }

    public void del(String str, String str2) {
        throw new UnsupportedOperationException("HolidayAction.del");
    }

    public void edit(T entity, Object obj, String str) {
        throw new UnsupportedOperationException("HolidayAction.edit");
    }

    public String isExist(T entity) {
        throw new UnsupportedOperationException("HolidayAction.isExist");
    }
}
