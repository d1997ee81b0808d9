/* Stand-in for the platform's com.zk.pers.biz.impl.PersCardBiz: PersCard records through the generic data layer. */
package com.zk.pers.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.dao.IPersCardDao;
import com.zk.pers.entity.PersCard;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PersCardBiz extends BaseBiz<PersCard, IPersCardDao> implements IPersCardBiz {

    /** card numbers in the given state (3 = lost) of the persons with the comma-separated ids */
    @Override
    public List<String> getLossCardByPersonIdScope(short cardState, String personIds) {
        List<Integer> personIdList = new ArrayList<Integer>();
        for (String personId : personIds.split(",")) {
            personIdList.add(Integer.valueOf(personId.trim()));
        }
        List<Object[]> cardList = findByNamedParams("select c.cardNo, c.cardState from PersCard c where c.person.id in (:list)", "list", personIdList);
        List<String> cardNoList = new ArrayList<String>();
        for (Object[] card : cardList) {
            if (Short.valueOf(cardState).equals(card[1])) {
                cardNoList.add((String) card[0]);
            }
        }
        return cardNoList;
    }
}
