/* Stand-in for the platform's com.zk.bll.innerinvoke.LevelDeptInnerInvoke: the members the elevator module calls. */
package com.zk.bll.innerinvoke;

import com.zk.bll.biz.ILevelDeptBiz;

public class LevelDeptInnerInvoke {
    protected ILevelDeptBiz levelDeptBiz;

    public LevelDeptInnerInvoke() {
    }

    public void delByIds(String... ids) {
        throw new UnsupportedOperationException("LevelDeptInnerInvoke.delByIds");
    }
}
