/* Stand-in for the platform's com.zk.bll.entity.DevOpStateBean: a device's connection state and its commands waiting at the device server. */
package com.zk.bll.entity;

public class DevOpStateBean {
    /** 1 online, 2 disabled, else offline (DEV_RTMONITOR_STATE_<sn>) */
    private int connect;
    /** commands queued for the device at the device server */
    private long cmdCount;

    public DevOpStateBean() {
    }

    public DevOpStateBean(int connect, long cmdCount) {
        this.connect = connect;
        this.cmdCount = cmdCount;
    }

    public int getConnect() {
        return connect;
    }

    public long getCmdCount() {
        return cmdCount;
    }
}
