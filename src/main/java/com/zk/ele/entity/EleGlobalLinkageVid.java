/*
 * Serializable bean that ties an action time and an action type to an owning EleGlobalLinkage,
 * with its own id.
 */
package com.zk.ele.entity;

import java.io.Serializable;

public class EleGlobalLinkageVid implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private EleGlobalLinkage globalLinkage;
    /**
     * Typed Integer here, unlike the Short action time in EleGlobalLinkageOut, so a value moving
     * between the two needs an explicit conversion.
     */
    private Integer actionTime;      //输出动作时间
    private Short actionType;      //输出动作类型
 
    public EleGlobalLinkageVid() {
    }
    
    /**
     * Sets every field but id, which stays null until setId is called; arguments are stored
     * unchecked.
     */
    public EleGlobalLinkageVid(
             EleGlobalLinkage globalLinkage
            ,Integer actionTime
            ,Short actionType
    ) {
        this.globalLinkage = globalLinkage;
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
    
    

	public Integer getActionTime() {
		return actionTime;
	}

	public void setActionTime(Integer actionTime) {
		this.actionTime = actionTime;
	}

	public Short getActionType() {
        return this.actionType;
    }
    
    public void setActionType(Short actionType) {
        this.actionType = actionType;
    }

}
