/* Stand-in for the platform's com.zk.pers.innerinvoke.PersMakingCardInnerInvokeAbstract: the hook card making calls on every module for the data to write onto a card. */
package com.zk.pers.innerinvoke;

import java.util.Map;

public abstract class PersMakingCardInnerInvokeAbstract {
    public PersMakingCardInnerInvokeAbstract() {
    }

    public abstract Map<String, String> getDevAndPriData(int persId);
}
