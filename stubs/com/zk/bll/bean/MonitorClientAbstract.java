/* Stand-in for the platform's com.zk.bll.bean.MonitorClientAbstract: the members the elevator module calls. */
package com.zk.bll.bean;

import java.util.List;

public abstract class MonitorClientAbstract {
    private String serverMonitorKey;

    public MonitorClientAbstract(String str) {
    }

    public String getServerMonitorKey() {
        return serverMonitorKey;
    }

    public List<?> cutMonitorDataBeanList() {
        throw new UnsupportedOperationException("MonitorClientAbstract.cutMonitorDataBeanList");
    }
}
