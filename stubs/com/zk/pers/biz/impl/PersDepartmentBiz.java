/* Stand-in for the platform's com.zk.pers.biz.impl.PersDepartmentBiz: the members the elevator module calls. */
package com.zk.pers.biz.impl;

import com.zk.pers.biz.IPersDepartmentBiz;
import org.springframework.stereotype.Service;

@Service
public class PersDepartmentBiz implements IPersDepartmentBiz {
    public String getPersonByDept(String str, String str2) {
        throw new UnsupportedOperationException("PersDepartmentBiz.getPersonByDept");
    }
}
