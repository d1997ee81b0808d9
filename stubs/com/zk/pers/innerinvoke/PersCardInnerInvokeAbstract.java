/* Stand-in for the platform's com.zk.pers.innerinvoke.PersCardInnerInvokeAbstract: the hooks the personnel module calls on every module when cards change. */
package com.zk.pers.innerinvoke;

import java.util.Map;
import org.codehaus.jettison.json.JSONObject;

public abstract class PersCardInnerInvokeAbstract {
    public PersCardInnerInvokeAbstract() {
    }

    public abstract void revertCard(String cardNum, int personId);

    public abstract void loseCard(String cardNum, int personId);

    public abstract void issuedCard(int id);

    public abstract void delPersonAllLevel(Map<String,Object> map) throws Exception;

    public abstract void addPersonLevel(Map<String,Object> map) throws Exception;

    public abstract void delPersonCardNo(JSONObject jsonObject);

    public abstract void addPersonCardNo(JSONObject jsonObject);
}
