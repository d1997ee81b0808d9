/* Stand-in for the platform's com.zk.bll.biz.impl.LevelDeptBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.ILevelBiz;
import com.zk.bll.biz.ILevelDeptBiz;
import com.zk.bll.dao.ILevelDeptDao;
import com.zk.common.biz.generic.BaseBiz;

public class LevelDeptBiz<T, D extends ILevelDeptDao<T>> extends BaseBiz<T, D> implements ILevelDeptBiz<T> {
    protected ILevelBiz levelBiz;

    public LevelDeptBiz() {
    }

    public void delDeptLevel(String str, String str2) {
        throw new UnsupportedOperationException("LevelDeptBiz.delDeptLevel");
    }

    public void mergeDeptLevel(String str, String str2) {
        throw new UnsupportedOperationException("LevelDeptBiz.mergeDeptLevel");
    }
}
