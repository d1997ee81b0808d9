/* Stand-in for the platform's com.zk.bll.innerinvoke.LevelDeptInnerInvoke: the personnel module's department hook of a module. */
package com.zk.bll.innerinvoke;

import com.zk.bll.biz.ILevelDeptBiz;

public class LevelDeptInnerInvoke {
    protected ILevelDeptBiz levelDeptBiz;

    public LevelDeptInnerInvoke() {
    }

    /** The departments (ids) are deleted: their level links go with them. */
    @SuppressWarnings("unchecked")
    public void delByIds(String... ids) {
        for (String id : ids) {
            levelDeptBiz.delete(levelDeptBiz.findBy("deptId", id.trim()));
        }
    }
}
