/* Stand-in for the platform's com.zk.bll.entity.Transaction: the members the elevator module calls. */
package com.zk.bll.entity;

import com.zk.pers.entity.PersPerson;
import java.sql.Timestamp;
import org.codehaus.jettison.json.JSONArray;

public class Transaction {
    private Integer id;
    protected String vidLinkageHandle;
    private String areaName;
    private String audioFilePath;
    private String cardNo;
    private String description;
    private String devAlias;
    private Integer devId;
    private String devSn;
    private Integer eventLevel;
    private String eventName;
    private Short eventNo;
    private Integer eventPointId;
    private String eventPointName;
    private Short eventPointType;
    private Timestamp eventTime;
    private String lastName;
    private String name;
    private String pin;
    private String readerName;
    private Short triggerCond;
    private String uniqueKey;
    private String verifyModeName;
    private Short verifyModeNo;
    private JSONArray vidDevices;
    private Integer captureTime;
    private String createOperator;
    private Timestamp createTime;
    private String deptName;
    private Integer logId;
    private PersPerson person;

    public Transaction() {
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDescription() {
        return description;
    }

    public String getDevAlias() {
        return devAlias;
    }

    public Integer getDevId() {
        return devId;
    }

    public String getDevSn() {
        return devSn;
    }

    public Integer getEventLevel() {
        return eventLevel;
    }

    public String getEventName() {
        return eventName;
    }

    public Short getEventNo() {
        return eventNo;
    }

    public Integer getEventPointId() {
        return eventPointId;
    }

    public String getEventPointName() {
        return eventPointName;
    }

    public Short getEventPointType() {
        return eventPointType;
    }

    public Timestamp getEventTime() {
        return eventTime;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public String getReaderName() {
        return readerName;
    }

    public Short getTriggerCond() {
        return triggerCond;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getVerifyModeName() {
        return verifyModeName;
    }

    public Short getVerifyModeNo() {
        return verifyModeNo;
    }

    public JSONArray getVidDevices() {
        return vidDevices;
    }

    public String getVidLinkageHandle() {
        return vidLinkageHandle;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public void setCaptureTime(Integer captureTime) {
        this.captureTime = captureTime;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCreateOperator(String createOperator) {
        this.createOperator = createOperator;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevAlias(String devAlias) {
        this.devAlias = devAlias;
    }

    public void setDevId(Integer devId) {
        this.devId = devId;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public void setEventLevel(Integer eventLevel) {
        this.eventLevel = eventLevel;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventNo(Short eventNo) {
        this.eventNo = eventNo;
    }

    public void setEventPointId(Integer eventPointId) {
        this.eventPointId = eventPointId;
    }

    public void setEventPointName(String eventPointName) {
        this.eventPointName = eventPointName;
    }

    public void setEventPointType(Short eventPointType) {
        this.eventPointType = eventPointType;
    }

    public void setEventTime(Timestamp eventTime) {
        this.eventTime = eventTime;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogId(Integer logId) {
        this.logId = logId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerson(PersPerson person) {
        this.person = person;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setReaderName(String readerName) {
        this.readerName = readerName;
    }

    public void setTriggerCond(Short triggerCond) {
        this.triggerCond = triggerCond;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public void setVerifyModeName(String verifyModeName) {
        this.verifyModeName = verifyModeName;
    }

    public void setVerifyModeNo(Short verifyModeNo) {
        this.verifyModeNo = verifyModeNo;
    }

    public void setVidDevices(JSONArray vidDevices) {
        this.vidDevices = vidDevices;
    }

    public void setVidLinkageHandle(String vidLinkageHandle) {
        this.vidLinkageHandle = vidLinkageHandle;
    }
}
