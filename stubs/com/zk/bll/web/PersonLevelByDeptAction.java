/* Stand-in for the platform's com.zk.bll.web.PersonLevelByDeptAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.ILevelDeptBiz;
import com.zk.common.web.CrudAction;

public class PersonLevelByDeptAction<T, B extends ILevelDeptBiz<T>> extends CrudAction<T, B> {
    public PersonLevelByDeptAction() {
    }
}
