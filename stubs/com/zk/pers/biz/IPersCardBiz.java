/* Stand-in for the platform's com.zk.pers.biz.IPersCardBiz: the members the elevator module calls. */
package com.zk.pers.biz;

import com.zk.pers.entity.PersCard;
import java.util.List;

public interface IPersCardBiz {
    PersCard findUniqueBy(String str, Object obj);
    List<String> getLossCardByPersonIdScope(short num, String str);
    void save(PersCard persCard);
}
