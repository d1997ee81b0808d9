/* Stand-in for the platform's com.zk.pers.innerinvoke.PersPersonInnerInvokeAbstract: the members the elevator module calls. */
package com.zk.pers.innerinvoke;

public abstract class PersPersonInnerInvokeAbstract {
    protected String retStr;

    public PersPersonInnerInvokeAbstract() {
    }
}
