/* Stand-in for the platform's com.zk.bll.entity.DeviceEvent: the members the elevator module calls. */
package com.zk.bll.entity;

public class DeviceEvent {
    protected Short eventLevel;
    protected Short eventNo;
    protected String name;
    private Integer id;

    public DeviceEvent() {
    }

    public Short getEventLevel() {
        return eventLevel;
    }

    public Short getEventNo() {
        return eventNo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setEventNo(Short eventNo) {
        this.eventNo = eventNo;
    }

    public String getName() {
        return name;
    }

    public void setEventLevel(Short eventLevel) {
        this.eventLevel = eventLevel;
    }

    public void setName(String name) {
        this.name = name;
    }
}
