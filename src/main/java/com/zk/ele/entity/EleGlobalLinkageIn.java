package com.zk.ele.entity;

import java.io.Serializable;

/**
 * One input row of a global linkage, holding a back-reference to its owning linkage. The input is
 * a device: inputId is the device id and inputType the simple class name "EleDevice".
 */
public class EleGlobalLinkageIn implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private EleGlobalLinkage globalLinkage;
    private Integer inputId;
    private String inputType;      //输入主体类型

    public EleGlobalLinkageIn() {
    }

    /**
     * Sets every field except id, which stays null until setId is called.
     */
    public EleGlobalLinkageIn(
             EleGlobalLinkage globalLinkage
            ,Integer inputId
            ,String inputType
    ) {
        this.globalLinkage = globalLinkage;
        this.inputId = inputId;
        this.inputType = inputType;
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

    public Integer getInputId() {
        return this.inputId;
    }

    public void setInputId(Integer inputId) {
        this.inputId = inputId;
    }

    public String getInputType() {
        return this.inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

}
