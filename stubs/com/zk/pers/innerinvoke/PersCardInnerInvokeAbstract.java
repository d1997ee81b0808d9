/* Stand-in for the platform's com.zk.pers.innerinvoke.PersCardInnerInvokeAbstract: the members the elevator module calls. */
package com.zk.pers.innerinvoke;

import java.util.Map;
import org.codehaus.jettison.json.JSONObject;

public abstract class PersCardInnerInvokeAbstract {
    public PersCardInnerInvokeAbstract() {
    }

    public void revertCard(String cardNum, int personId) {
        throw new UnsupportedOperationException("PersCardInnerInvokeAbstract.revertCard");
    }

    public void loseCard(String cardNum, int personId) {
        throw new UnsupportedOperationException("PersCardInnerInvokeAbstract.loseCard");
    }

    public void issuedCard(int id) {
        throw new UnsupportedOperationException("PersCardInnerInvokeAbstract.issuedCard");
    }

    public void delPersonAllLevel(Map<String,Object> map) throws Exception {
        throw new UnsupportedOperationException("PersCardInnerInvokeAbstract.delPersonAllLevel");
    }

    public void addPersonLevel(Map<String,Object> map) throws Exception {
        throw new UnsupportedOperationException("PersCardInnerInvokeAbstract.addPersonLevel");
    }

    public void delPersonCardNo(JSONObject jsonObject) {
        throw new UnsupportedOperationException("PersCardInnerInvokeAbstract.delPersonCardNo");
    }

    public void addPersonCardNo(JSONObject jsonObject) {
        throw new UnsupportedOperationException("PersCardInnerInvokeAbstract.addPersonCardNo");
    }
}
