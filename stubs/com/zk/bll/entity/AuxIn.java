/* Stand-in for the platform's com.zk.bll.entity.AuxIn: the members the elevator module calls. */
package com.zk.bll.entity;

public class AuxIn<D> {
    private Integer id;
    private String name;
    private Short auxNo;
    private D device;
    private String printerNumber;

    public AuxIn() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Short getAuxNo() {
        return auxNo;
    }

    public D getDevice() {
        return device;
    }

    public String getPrinterNumber() {
        return printerNumber;
    }

    public String getName() {
        return name;
    }

    public void setAuxNo(Short auxNo) {
        this.auxNo = auxNo;
    }

    public void setDevice(D device) {
        this.device = device;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrinterNumber(String printerNumber) {
        this.printerNumber = printerNumber;
    }
}
