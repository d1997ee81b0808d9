/* Stand-in for the platform's com.zk.pers.innerinvoke.PersMakingCardInnerInvokeAbstract: the members the elevator module calls. */
package com.zk.pers.innerinvoke;

public abstract class PersMakingCardInnerInvokeAbstract {
    public PersMakingCardInnerInvokeAbstract() {
    }
}
