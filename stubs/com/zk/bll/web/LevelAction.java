/* Stand-in for the platform's com.zk.bll.web.LevelAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.ILevelBiz;
import com.zk.common.web.CrudAction;

public class LevelAction<T, B extends ILevelBiz<T>> extends CrudAction<T, B> {
    public LevelAction() {
    }
}
