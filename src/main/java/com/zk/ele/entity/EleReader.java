/*
 * Serializable bean for a reader attached to an EleDevice, carrying its name, two Short settings
 * and a PersWiegandFmt reference.
 */
package com.zk.ele.entity;

import com.zk.pers.entity.PersWiegandFmt;

import java.io.Serializable;

public class EleReader implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    /**
     * Holds the device object itself rather than its id. getDevice returns that same reference, so
     * edits made through it reach the shared instance.
     */
    private EleDevice device;
    private String name;
    private Short actionInterval;
    private Short verifyMode;
    private PersWiegandFmt wiegandFmt;

    /**
     * All fields start null, and the setters store values without range checks.
     */
    public EleReader() {
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public EleDevice getDevice() {
        return this.device;
    }

    public void setDevice(EleDevice device) {
        this.device = device;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Short getActionInterval() {
        return this.actionInterval;
    }

    public void setActionInterval(Short actionInterval) {
        this.actionInterval = actionInterval;
    }

    public Short getVerifyMode() {
        return this.verifyMode;
    }

    public void setVerifyMode(Short verifyMode) {
        this.verifyMode = verifyMode;
    }

    public PersWiegandFmt getWiegandFmt() {
        return this.wiegandFmt;
    }

    public void setWiegandFmt(PersWiegandFmt wiegandFmt) {
        this.wiegandFmt = wiegandFmt;
    }
}
