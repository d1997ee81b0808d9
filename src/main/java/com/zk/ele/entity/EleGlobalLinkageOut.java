/*
 * Holds one output action of a global linkage: the output id, what kind of target it is, an action
 * time and an action type, plus a back reference to the owning EleGlobalLinkage. It is a plain
 * serializable bean. EleGlobalLinkageOutput reads its output id, type, time and action fields to
 * build a flat per-floor view.
 */
package com.zk.ele.entity;

import java.io.Serializable;

public class EleGlobalLinkageOut implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private EleGlobalLinkage globalLinkage;
    private Integer outputId;
    private String outputType;     //输出主体类型
    private Short actionTime;      //输出动作时间
    private Short actionType;      //输出动作类型
 
    /**
     * Leaves every field null, including the id and the owning linkage.
     */
    public EleGlobalLinkageOut() {
    }
    
    /**
     * Sets everything except id, which stays null until setId is called. No argument is checked,
     * so nulls are stored as given.
     */
    public EleGlobalLinkageOut(
             EleGlobalLinkage globalLinkage
            ,Integer outputId
            ,String outputType
            ,Short actionTime
            ,Short actionType
    ) {
        this.globalLinkage = globalLinkage;
        this.outputId = outputId;
        this.outputType = outputType;
        this.actionTime = actionTime;
        this.actionType = actionType;
    }
    
    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public EleGlobalLinkage getGlobalLinkage() {
        return this.globalLinkage;
    }
    
    public void setGlobalLinkage(EleGlobalLinkage globalLinkage) {
        this.globalLinkage = globalLinkage;
    }
    
    public Integer getOutputId() {
        return this.outputId;
    }
    
    public void setOutputId(Integer outputId) {
        this.outputId = outputId;
    }
    
    public String getOutputType() {
        return this.outputType;
    }
    
    public void setOutputType(String outputType) {
        this.outputType = outputType;
    }
    
    public Short getActionTime() {
        return this.actionTime;
    }
    
    public void setActionTime(Short actionTime) {
        this.actionTime = actionTime;
    }
    
    public Short getActionType() {
        return this.actionType;
    }
    
    public void setActionType(Short actionType) {
        this.actionType = actionType;
    }

}
