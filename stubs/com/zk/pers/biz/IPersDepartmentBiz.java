/* Stand-in for the platform's com.zk.pers.biz.IPersDepartmentBiz: the members the elevator module calls. */
package com.zk.pers.biz;

public interface IPersDepartmentBiz {
    String getPersonByDept(String str, String str2);
}
