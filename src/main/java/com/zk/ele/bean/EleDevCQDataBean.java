/*
 * Carries one device data message built from a Jettison JSONObject and exposes it through getters
 * that override those of DevCQDataBean. The JSON constructor swaps missing or JSON-null keys for
 * defaults: "" for type, table, data and sn, 0 for count, packCnt and packIdx, and -1 for cmdId
 * and commType. The setters let callers build or adjust a bean without JSON.
 */
package com.zk.ele.bean;

import com.zk.bll.bean.DevCQDataBean;

import java.io.Serializable;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class EleDevCQDataBean extends DevCQDataBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private String table;
	private int count;
	private int cmdId;
	private int packCnt;
	private int packIdx;
	private String data;
	private String sn; 	
	private short commType;
	
	public EleDevCQDataBean() {
	}
	
	/**
	 * The constructor declares JSONException, so a failed getString or getInt aborts construction
	 * and the caller gets no bean. Because -1 is the default only for cmdId and commType, a caller
	 * can tell an absent value apart there. For count, packCnt and packIdx, absence and an
	 * explicit 0 look the same.
	 */
	public EleDevCQDataBean(JSONObject dataJson) throws JSONException {
		this.type = dataJson.isNull("type") ? "":dataJson.getString("type");
		this.table = dataJson.isNull("table") ? "":dataJson.getString("table");
		this.count = dataJson.isNull("count") ? 0:dataJson.getInt("count");
		this.cmdId = dataJson.isNull("cmdId") ? -1:dataJson.getInt("cmdId");
		this.packCnt = dataJson.isNull("packCnt") ? 0:dataJson.getInt("packCnt");
		this.packIdx = dataJson.isNull("packIdx") ? 0:dataJson.getInt("packIdx");
		this.data = dataJson.isNull("data") ? "":dataJson.getString("data");
		this.sn = dataJson.isNull("sn") ? "":dataJson.getString("sn");
		// The int is narrowed to short, so values outside -32768..32767 wrap around; for example,
		// 70000 becomes 70000 - 65536 = 4464.
		this.commType = dataJson.isNull("commType") ? (short)-1:(short)dataJson.getInt("commType");
	}
	
	@Override
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public String getTable() {
		return table;
	}
	
	public void setTable(String table) {
		this.table = table;
	}
	
	@Override
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	@Override
	public int getCmdId() {
		return cmdId;
	}
	
	public void setCmdId(int cmdId) {
		this.cmdId = cmdId;
	}
	
	@Override
	public int getPackCnt() {
		return packCnt;
	}
	
	public void setPackCnt(int packCnt) {
		this.packCnt = packCnt;
	}
	
	@Override
	public int getPackIdx() {
		return packIdx;
	}
	
	public void setPackIdx(int packIdx) {
		this.packIdx = packIdx;
	}
	
	@Override
	public String getData() {
		return data;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	@Override
	public String getSn() {
		return sn;
	}
	
	public void setSn(String sn) {
		this.sn = sn;
	}
	
	@Override
	public short getCommType() {
		return commType;
	}
	
	public void setCommType(short commType) {
		this.commType = commType;
	}
}
