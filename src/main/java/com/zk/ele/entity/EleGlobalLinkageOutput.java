/*
 * Flattens a linkage output and the floor it targets into one serializable record. The record
 * holds the output settings plus the floor's device serial number, floor number and floor name.
 * The values are copied once at construction, so later setter calls on the source objects do not
 * change this record.
 */
package com.zk.ele.entity;

import java.io.Serializable;

public class EleGlobalLinkageOutput implements Serializable {

	private static final long serialVersionUID = -2056543685088334209L;

	private Integer outputId;
    private Short actionTime;      //输出动作时间
    private Short actionType;      //输出动作类型
    private String outputType;     //输出主体类型
    
    private String devSn;          //输出楼层梯控设备sn
    private Short number;          //输出楼层No
    private String outputName;     //输出楼层name
    
    
    public EleGlobalLinkageOutput() {
    }

    /**
     * Copies four values from globalLinkageOut and three from eleFloor; the id and the owning
     * linkage are not carried over. Both arguments must be non-null, and so must the floor's
     * device, or a NullPointerException is thrown at the first dereference.
     */
    public EleGlobalLinkageOutput(EleGlobalLinkageOut globalLinkageOut, EleFloor eleFloor) {
    	this.outputId = globalLinkageOut.getOutputId();
    	this.actionTime = globalLinkageOut.getActionTime();
    	this.actionType = globalLinkageOut.getActionType();
    	this.outputType = globalLinkageOut.getOutputType();
    	
    	this.devSn = eleFloor.getDevice().getSn();
    	this.number = eleFloor.getFloorNo();
    	this.outputName = eleFloor.getName();
    }
    
	public Integer getOutputId() {
		return outputId;
	}

	public void setOutputId(Integer outputId) {
		this.outputId = outputId;
	}

	public Short getActionTime() {
		return actionTime;
	}

	public void setActionTime(Short actionTime) {
		this.actionTime = actionTime;
	}

	public Short getActionType() {
		return actionType;
	}

	public void setActionType(Short actionType) {
		this.actionType = actionType;
	}

	public String getOutputType() {
		return outputType;
	}

	public void setOutputType(String outputType) {
		this.outputType = outputType;
	}

	public String getDevSn() {
		return devSn;
	}

	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}

	public Short getNumber() {
		return number;
	}

	public void setNumber(Short number) {
		this.number = number;
	}

	public String getOutputName() {
		return outputName;
	}

	public void setOutputName(String outputName) {
		this.outputName = outputName;
	}
}
