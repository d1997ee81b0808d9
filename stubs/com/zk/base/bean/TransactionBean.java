/* Stand-in for the platform's com.zk.base.bean.TransactionBean: the members the elevator module calls. */
package com.zk.base.bean;

import org.codehaus.jettison.json.JSONArray;

public class TransactionBean {
    private JSONArray vidDevices;

    public TransactionBean() {
    }

    public void setVidDevices(JSONArray vidDevices) {
        this.vidDevices = vidDevices;
    }
}
