/* Stand-in for the platform's com.zk.pers.resources.PersCardResourceAbstract: the members the elevator module calls. */
package com.zk.pers.resources;

import org.codehaus.jettison.json.JSONObject;

public abstract class PersCardResourceAbstract {
    protected String retStr;

    public PersCardResourceAbstract() {
    }

    public JSONObject retResult(String str) {
        throw new UnsupportedOperationException("PersCardResourceAbstract.retResult");
    }
}
