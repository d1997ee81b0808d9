/* Stand-in for the platform's com.zk.bll.entity.DevOpMonitorDataBean: a row of the device monitor, a device with its state. */
package com.zk.bll.entity;

public class DevOpMonitorDataBean {
    private Device device;
    private DevOpStateBean devOpState;

    public DevOpMonitorDataBean(Device device, DevOpStateBean devOpStateBean) {
        this.device = device;
        this.devOpState = devOpStateBean;
    }

    public Device getDevice() {
        return device;
    }

    public DevOpStateBean getDevOpState() {
        return devOpState;
    }
}
