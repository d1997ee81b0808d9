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

    public DevCQDataBean(JSONObject jSONObject) {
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
