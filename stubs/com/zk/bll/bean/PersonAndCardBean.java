/* Stand-in for the platform's com.zk.bll.bean.PersonAndCardBean: the members the elevator module calls. */
package com.zk.bll.bean;

import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;
import java.util.HashMap;
import java.util.Map;

public class PersonAndCardBean {
    private Map<String,PersCard> persCardMap = new HashMap<String,PersCard>();
    private Map<String,PersPerson> personMap = new HashMap<String,PersPerson>();

    public Map<String,PersCard> getPersCardMap() {
        return persCardMap;
    }

    public Map<String,PersPerson> getPersonMap() {
        return personMap;
    }
}
