/*
 * Holds one person row with card data: id, pin, name, password, card number, start and end Date,
 * superAuth, groupId, disabled flag, card type and card state. It can be built field by field
 * through the setters, or from a positional Object array of thirteen entries.
 */
package com.zk.ele.bean;

import com.zk.common.util.Validator;

import java.io.Serializable;
import java.util.Date;

public class ElePersonOptBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	
	private String pin;
	
	private String name;
	
	private String personPwd;
	
	private String cardNo;
	
	private Date startTime;
	
	private Date endTime;
	
	private Short	superAuth;
	
	private Integer	groupId;
	
	private Boolean	disabled;
	
	private Short cardType;
	
	private Short cardState;
	
	public ElePersonOptBean() {
		
	}
	
	/**
	 * Expects indexes 0 to 12, and each entry Validator.isNotNull rejects gets a default. String
	 * fields get "", the dates get null, and groupId gets 0. Indexes 6 and 7 must hold Date and
	 * index 9 Integer, or the cast throws ClassCastException. Indexes 8, 10, 11 and 12 are cast
	 * directly with no default, so a null stays null, but a non-null value must be exactly Short
	 * or Boolean.
	 */
	public ElePersonOptBean(Object[] personObj) {
        this.id = Validator.isNotNull(personObj[0]) ? personObj[0].toString():"";
        this.pin = Validator.isNotNull(personObj[1]) ? personObj[1].toString():"";
        this.name = Validator.isNotNull(personObj[2]) ? personObj[2].toString():"";
        // The name is built from two entries joined by "#": entries "Ann" and "Lee" give
        // "Ann#Lee". If only index 3 passes the check, the name starts with "#", as in "#Lee". If
        // only index 2 passes, no "#" is added.
        this.name = this.name + (Validator.isNotNull(personObj[3]) ? ("#"+personObj[3].toString()):"");
        // trim only strips leading and trailing whitespace, so " Ann " with no second entry
        // becomes "Ann", while spaces around the "#" join stay.
        this.name = this.name.trim();
        this.personPwd = Validator.isNotNull(personObj[4]) ? personObj[4].toString():"";
        this.cardNo = Validator.isNotNull(personObj[5]) ? personObj[5].toString():"";
        this.startTime = (Validator.isNotNull(personObj[6]) ? (Date)personObj[6]:null);
        this.endTime = (Validator.isNotNull(personObj[7]) ? (Date)personObj[7]:null);
        this.superAuth = (Short)personObj[8];
        this.groupId = ((Integer)(Validator.isNotNull(personObj[9]) ? personObj[9]:0));
        this.disabled = (Boolean)personObj[10];
        this.cardType = (Short)personObj[11];
        this.cardState = (Short)personObj[12];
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPersonPwd() {
		return personPwd;
	}
	public void setPersonPwd(String personPwd) {
		this.personPwd = personPwd;
	}
	public String getCardNo() {
		return cardNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Short getSuperAuth() {
		return superAuth;
	}

	public void setSuperAuth(Short superAuth) {
		this.superAuth = superAuth;
	}
	public Integer getGroupId() {
		return groupId;
	}
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
	public Boolean getDisabled() {
		return disabled;
	}
	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}
	
	public Short getCardType() {
		return cardType;
	}

	public void setCardType(Short cardType) {
		this.cardType = cardType;
	}

	public Short getCardState() {
		return cardState;
	}

	public void setCardState(Short cardState) {
		this.cardState = cardState;
	}
}
