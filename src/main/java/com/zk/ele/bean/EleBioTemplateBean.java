/*
 * Holds one biometric template row as six strings. It can be filled field by field through the
 * setters, or in one step from a positional Object array such as a query result row.
 */
package com.zk.ele.bean;

import java.io.Serializable;

public class EleBioTemplateBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id; //主键ID
	private String pin; //人员PIN
	private String templateNo; //生物模板编号
	private String validType; //生物验证类型
	private String template; //生物模板信息
	private String bioType; //生物识别类型
	
	public EleBioTemplateBean() {
		
	}
	
	/**
	 * Reads indexes 0 to 5 in the order id, pin, templateNo, validType, template, bioType, so the
	 * array must have at least six entries or an ArrayIndexOutOfBoundsException is thrown. Each
	 * non-null entry is stored via toString(), so Integer 3 becomes "3", and a null entry becomes
	 * "" rather than null.
	 */
	public EleBioTemplateBean(Object[] templateObj) {
       this.id = templateObj[0] != null ? templateObj[0].toString():"";
       this.pin = templateObj[1] != null ? templateObj[1].toString():"";
       this.templateNo = templateObj[2] != null ? templateObj[2].toString():"";
       this.validType = templateObj[3] != null ? templateObj[3].toString():"";
       this.template = templateObj[4] != null ? templateObj[4].toString():"";
       this.bioType = templateObj[5] != null ? templateObj[5].toString():"";
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getTemplateNo() {
		return templateNo;
	}

	public void setTemplateNo(String templateNo) {
		this.templateNo = templateNo;
	}

	public String getValidType() {
		return validType;
	}

	public void setValidType(String validType) {
		this.validType = validType;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getBioType() {
		return bioType;
	}

	public void setBioType(String bioType) {
		this.bioType = bioType;
	}

}
