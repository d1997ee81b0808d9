/* Stand-in for the platform's com.zk.pers.biz.IPersPersonBiz: the members the elevator module calls. */
package com.zk.pers.biz;

import com.zk.pers.entity.PersPerson;
import java.io.Serializable;

public interface IPersPersonBiz {
    void deleteByIds(String... strs);
    PersPerson findUniqueBy(String str, Object obj);
    PersPerson get(Serializable id);
}
