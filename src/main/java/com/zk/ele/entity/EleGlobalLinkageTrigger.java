/*
 * Serializable bean for one trigger condition of a global linkage, keeping the condition code, a
 * display name and a back reference to the owning EleGlobalLinkage.
 */
package com.zk.ele.entity;

import java.io.Serializable;

public class EleGlobalLinkageTrigger implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private Short triggerCond;
    private String triggerCondName;
    private EleGlobalLinkage globalLinkage;

    /**
     * All fields start null. No constructor fills them, so callers must use the setters.
     */
    public EleGlobalLinkageTrigger() {
    }

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Short getTriggerCond() {
        return this.triggerCond;
    }

    public void setTriggerCond(Short triggerCond) {
        this.triggerCond = triggerCond;
    }

    public String getTriggerCondName() {
        return triggerCondName;
    }

    public void setTriggerCondName(String triggerCondName) {
        this.triggerCondName = triggerCondName;
    }

    public EleGlobalLinkage getGlobalLinkage() {
        return this.globalLinkage;
    }

    public void setGlobalLinkage(EleGlobalLinkage globalLinkage) {
        this.globalLinkage = globalLinkage;
    }

}
