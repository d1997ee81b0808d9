/* Stand-in for the platform's com.zk.bll.entity.DevOpMonitorDataBean: the members the elevator module calls. */
package com.zk.bll.entity;

public class DevOpMonitorDataBean {
    private Device device;

    public DevOpMonitorDataBean(Device device, DevOpStateBean devOpStateBean) {
    }

    public Device getDevice() {
        return device;
    }
}
