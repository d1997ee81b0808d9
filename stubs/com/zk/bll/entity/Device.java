/* Stand-in for the platform's com.zk.bll.entity.Device: the members the elevator module calls. */
package com.zk.bll.entity;

import com.zk.base.entity.BaseArea;
import java.util.Set;

public class Device<A, O, V> {
    protected Short commType;
    protected Integer id;
    protected String sn;
    private String alias;
    private BaseArea baseArea;
    private Integer baudrate;
    private Short comAddress;
    private Short comPort;
    private String commPwd;
    private String deviceName;
    private String fwVersion;
    private String gateway;
    private String ipAddress;
    private Short machineType;
    private String subnetMask;
    private Set<V> verifyModeSet;
    private Set<A> auxInSet;
    private Set<O> optionSet;
    private Boolean enabled;
    private Integer ipPort;

    public Device() {
    }

    public String getAlias() {
        return alias;
    }

    public BaseArea getBaseArea() {
        return baseArea;
    }

    public Integer getBaudrate() {
        return baudrate;
    }

    public Short getComAddress() {
        return comAddress;
    }

    public Short getComPort() {
        return comPort;
    }

    public String getCommPwd() {
        return commPwd;
    }

    public Short getCommType() {
        return commType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public String getGateway() {
        return gateway;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Short getMachineType() {
        return machineType;
    }

    public String getSn() {
        return sn;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public Set<V> getVerifyModeSet() {
        return verifyModeSet;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBaseArea(BaseArea baseArea) {
        this.baseArea = baseArea;
    }

    public void setBaudrate(Integer baudrate) {
        this.baudrate = baudrate;
    }

    public void setComAddress(Short comAddress) {
        this.comAddress = comAddress;
    }

    public void setComPort(Short comPort) {
        this.comPort = comPort;
    }

    public void setCommPwd(String commPwd) {
        this.commPwd = commPwd;
    }

    public void setCommType(Short commType) {
        this.commType = commType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setIpPort(Integer ipPort) {
        this.ipPort = ipPort;
    }

    public void setMachineType(Short machineType) {
        this.machineType = machineType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }
}
