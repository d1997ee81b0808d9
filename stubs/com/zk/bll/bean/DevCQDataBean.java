/* Stand-in for the platform's com.zk.bll.bean.DevCQDataBean: the members the elevator module calls. */
package com.zk.bll.bean;

import org.codehaus.jettison.json.JSONObject;

public class DevCQDataBean {
    private int cmdId;
    private short commType;
    private int count;
    private String data;
    private int packCnt;
    private int packIdx;
    private String sn;
    private String table;
    private String type;

    public DevCQDataBean() {
    }

    /** the fields of a pushed data package; absent keys stay 0 or null */
    public DevCQDataBean(JSONObject json) {
        this.type = json.optString("type", null);
        this.table = json.optString("table", null);
        this.count = json.optInt("count");
        this.cmdId = json.optInt("cmdId");
        this.packCnt = json.optInt("packCnt");
        this.packIdx = json.optInt("packIdx");
        this.data = json.optString("data", null);
        this.sn = json.optString("sn", null);
        this.commType = (short) json.optInt("commType");
    }

    public int getCmdId() {
        return cmdId;
    }

    public short getCommType() {
        return commType;
    }

    public int getCount() {
        return count;
    }

    public String getData() {
        return data;
    }

    public int getPackCnt() {
        return packCnt;
    }

    public int getPackIdx() {
        return packIdx;
    }

    public String getSn() {
        return sn;
    }

    public String getTable() {
        return table;
    }

    public String getType() {
        return type;
    }
}
