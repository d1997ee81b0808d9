/* Stand-in for the platform's com.zk.bll.bean.PersonAndCardBean: the members the elevator module calls. */
package com.zk.bll.bean;

import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;
import java.util.Map;

public class PersonAndCardBean {
    private Map<String,PersCard> persCardMap;
    private Map<String,PersPerson> personMap;

    public Map<String,PersCard> getPersCardMap() {
        return persCardMap;
    }

    public Map<String,PersPerson> getPersonMap() {
        return personMap;
    }
}
