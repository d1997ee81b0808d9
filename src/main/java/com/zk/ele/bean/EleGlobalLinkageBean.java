/*
 * Holds the settings of one linkage rule: input and output addresses and names, the trigger, a
 * mail address, a media file, action type and time, apply-to-all flag, pop-up and record times,
 * and capture settings. It has no constructor logic, and every field is an object type. Every
 * field therefore starts as null and stays null until its setter is called.
 */
package com.zk.ele.bean;

import com.zk.base.entity.BaseMediaFile;

public class EleGlobalLinkageBean {
	/**
	 * 输入点地址
	 */
	private String inputsAddr;
	/**
	 * 输入点名称
	 */
	private String inputName;
	/**
	 * 输出点地址
	 */
	private String outputAddr;
	/**
	 * 输出点名称
	 */
	private String outputName;
	/**
	 * 触发事件编号
	 */
	private String triggerNo;
	/**
	 * 触发事件名称
	 */
	private String triggerName;
	/**
	 * 邮件地址
	 */
	private String mailAddr;
	/**
	 * Kept separately from fileId, and nothing here keeps the two in step. Setting one does not
	 * update the other, so a caller can leave them pointing at different files.
	 */
	private BaseMediaFile baseMediaFile;
	/**
	 * 文件ID
	 */
	private Integer fileId;
	/**
	 * 声音文件操作
	 */
	private String fileOpType;
	/**
	 * 触发动作
	 */
	private Short actionType;
	/**
	 * 触发时间
	 */
	private Short actionTime;
	/**
	 * 应用到所有门
	 */
	private Short isApplyToAll;
	/**
	 * 弹出时间
	 */
	private Integer popUpTime;
	/**
	 * 录像时间
	 */
	private Integer recordTime;
	/**
	 * 抓拍ip ,分隔多个IP
	 */
	private String capture;
	
	/**
	 * 抓拍次数
	 */
	private Integer captureTime;
	
	
	public String getInputsAddr() {
		return inputsAddr;
	}
	public void setInputsAddr(String inputsAddr) {
		this.inputsAddr = inputsAddr;
	}
	public String getInputName() {
		return inputName;
	}
	
	public String getOutputAddr() {
		return outputAddr;
	}
	public void setOutputAddr(String outputAddr) {
		this.outputAddr = outputAddr;
	}
	public String getOutputName() {
		return outputName;
	}
	public void setOutputName(String outputName) {
		this.outputName = outputName;
	}
	/**
	 * Sits apart from getInputName but writes the same inputName field that getInputName reads.
	 */
	public void setInputName(String inputName) {
		this.inputName = inputName;
	}
	public String getTriggerNo() {
		return triggerNo;
	}
	public void setTriggerNo(String triggerNo) {
		this.triggerNo = triggerNo;
	}
	public String getTriggerName() {
		return triggerName;
	}
	public void setTriggerName(String triggerName) {
		this.triggerName = triggerName;
	}
	public String getMailAddr() {
		return mailAddr;
	}
	public void setMailAddr(String mailAddr) {
		this.mailAddr = mailAddr;
	}
	public Integer getFileId() {
		return fileId;
	}
	public void setFileId(Integer fileId) {
		this.fileId = fileId;
	}
	public BaseMediaFile getBaseMediaFile() {
		return baseMediaFile;
	}
	public void setBaseMediaFile(BaseMediaFile baseMediaFile) {
		this.baseMediaFile = baseMediaFile;
	}
	public String getFileOpType() {
		return fileOpType;
	}
	public void setFileOpType(String fileOpType) {
		this.fileOpType = fileOpType;
	}
	/**
	 * The Short and Integer wrapper fields can return null when never set. Callers that unbox them
	 * into short or int get a NullPointerException in that case.
	 */
	public Short getActionType() {
		return actionType;
	}
	public void setActionType(Short actionType) {
		this.actionType = actionType;
	}
	public Short getActionTime() {
		return actionTime;
	}
	public void setActionTime(Short actionTime) {
		this.actionTime = actionTime;
	}
	public Short getIsApplyToAll() {
		return isApplyToAll;
	}
	public void setIsApplyToAll(Short isApplyToAll) {
		this.isApplyToAll = isApplyToAll;
	}
	public Integer getPopUpTime() {
		return popUpTime;
	}
	public void setPopUpTime(Integer popUpTime) {
		this.popUpTime = popUpTime;
	}
	public Integer getRecordTime() {
		return recordTime;
	}
	public void setRecordTime(Integer recordTime) {
		this.recordTime = recordTime;
	}
	/**
	 * Returns the stored string as set, with no splitting or trimming; any splitting of multiple
	 * values is left to the caller.
	 */
	public String getCapture() {
		return capture;
	}
	public void setCapture(String capture) {
		this.capture = capture;
	}
	public Integer getCaptureTime() {
		return captureTime;
	}
	public void setCaptureTime(Integer captureTime) {
		this.captureTime = captureTime;
	}
	
}
