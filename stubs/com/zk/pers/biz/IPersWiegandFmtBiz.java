/* Stand-in for the platform's com.zk.pers.biz.IPersWiegandFmtBiz: the members the elevator module calls. */
package com.zk.pers.biz;

import com.zk.pers.entity.PersWiegandFmt;
import java.io.Serializable;
import java.util.List;

public interface IPersWiegandFmtBiz {
    <X> List<X> findEntity(String str, Object... objs);
    PersWiegandFmt get(Serializable id);
}
