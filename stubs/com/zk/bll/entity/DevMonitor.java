/* Stand-in for the platform's com.zk.bll.entity.DevMonitor: the members the elevator module calls. */
package com.zk.bll.entity;

public class DevMonitor {
    private Integer id;

    public DevMonitor() {
    }
}
