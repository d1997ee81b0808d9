/* Stand-in for the platform's com.zk.bll.entity.DeviceOption: the members the elevator module calls. */
package com.zk.bll.entity;

public class DeviceOption<D> {
    private Integer id;
    private String name;
    private String value;
    private D device;
    private Short type;

    public DeviceOption() {
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setDevice(D device) {
        this.device = device;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
