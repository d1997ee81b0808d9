/* Stand-in for the platform's com.zk.bll.bean.DevRTStateBean: the members the elevator module calls. */
package com.zk.bll.bean;

public class DevRTStateBean {
    private int connect;

    public DevRTStateBean() {
    }

    public int getConnect() {
        return connect;
    }

    public void setConnect(int connect) {
        this.connect = connect;
    }
}
