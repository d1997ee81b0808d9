/* Stand-in for the platform's com.zk.bll.biz.ILevelDeptBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;

public interface ILevelDeptBiz<T> extends IBaseBiz<T> {
    void delDeptLevel(String str, String str2);
    void mergeDeptLevel(String str, String str2);
}
