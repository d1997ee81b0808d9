/* Stand-in for the platform's com.zk.bll.entity.DeviceVerifyMode: the members the elevator module calls. */
package com.zk.bll.entity;

public class DeviceVerifyMode<D> {
    private Integer id;
    protected D device;
    protected String name;
    protected Short verifyNo;

    public DeviceVerifyMode() {
    }

    public String getName() {
        return name;
    }

    public Short getVerifyNo() {
        return verifyNo;
    }
}
