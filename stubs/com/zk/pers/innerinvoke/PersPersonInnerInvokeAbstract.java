/* Stand-in for the platform's com.zk.pers.innerinvoke.PersPersonInnerInvokeAbstract: the hooks the personnel module calls on every module when persons change. */
package com.zk.pers.innerinvoke;

import com.zk.pers.entity.PersPerson;

import java.util.Map;

public abstract class PersPersonInnerInvokeAbstract {
    protected String retStr;

    public PersPersonInnerInvokeAbstract() {
    }

    public abstract void edit(PersPerson person, Map<String, Object> map);

    public abstract void delFakeById(Map<String, Object> map);

    public abstract void delRealById(Map<String, Object> map);

    public abstract void updateToRecoverNormal(Map<String, Object> map);

    public abstract void recoverPerson(Map<String, Object> map);

    public abstract void doDimissionById(Map<String, Object> map);

    public abstract void saveImportPerson(Map<String, Object> map);

    public abstract void immeDelPersonOtherInfo(String ids);

    public abstract void operaPersonInfo(String method, Map<String, Object> params);

    public abstract void importPersonData(Map<String, Object> map);
}
