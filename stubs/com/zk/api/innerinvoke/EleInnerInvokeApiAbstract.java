/* Stand-in for the platform's com.zk.api.innerinvoke.EleInnerInvokeApiAbstract: the members the elevator module calls. */
package com.zk.api.innerinvoke;

import java.util.List;

public abstract class EleInnerInvokeApiAbstract {
    public EleInnerInvokeApiAbstract() {
    }

    public void delEleDevice(List<String> devSnList) {
        throw new UnsupportedOperationException("EleInnerInvokeApiAbstract.delEleDevice");
    }
}
