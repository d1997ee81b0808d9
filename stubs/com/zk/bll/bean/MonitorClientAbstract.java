/* Stand-in for the platform's com.zk.bll.bean.MonitorClientAbstract: a polling monitor client with its heartbeat. */
package com.zk.bll.bean;

import java.util.List;

public abstract class MonitorClientAbstract {
    /** the time of the client's last poll (BllMonitorUtil.updateClientState) */
    private volatile long lastActiveTime = System.currentTimeMillis();

    public MonitorClientAbstract(String id) {
    }

    public abstract String getServerMonitorKey();

    public abstract List<?> cutMonitorDataBeanList();

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }
}
