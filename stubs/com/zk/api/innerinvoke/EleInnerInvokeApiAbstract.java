/* Stand-in for the api module's com.zk.api.innerinvoke.EleInnerInvokeApiAbstract: its hook for elevator devices deleted. */
package com.zk.api.innerinvoke;

import java.util.List;

public abstract class EleInnerInvokeApiAbstract {
    public EleInnerInvokeApiAbstract() {
    }

    public abstract void delEleDevice(List<String> devSnList);
}
