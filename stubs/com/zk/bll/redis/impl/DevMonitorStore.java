/* Stand-in for the platform's com.zk.bll.redis.impl.DevMonitorStore: the members the elevator module calls. */
package com.zk.bll.redis.impl;

import com.zk.bll.redis.IDevMonitorStore;
import java.util.List;
import org.codehaus.jettison.json.JSONObject;

public class DevMonitorStore implements IDevMonitorStore {
    public DevMonitorStore() {
    }

    public boolean exists(String str) {
        throw new UnsupportedOperationException("DevMonitorStore.exists");
    }

    public JSONObject getJson(String str) {
        throw new UnsupportedOperationException("DevMonitorStore.getJson");
    }

    public long llenKey(String str) {
        throw new UnsupportedOperationException("DevMonitorStore.llenKey");
    }

    public List<String> lrange(String str, long num, long num2) {
        throw new UnsupportedOperationException("DevMonitorStore.lrange");
    }

    public void ltrim(String str, long num, long num2) {
        throw new UnsupportedOperationException("DevMonitorStore.ltrim");
    }

    public void sadd(String str, String str2) {
        throw new UnsupportedOperationException("DevMonitorStore.sadd");
    }

    public void set(String str, String str2) {
        throw new UnsupportedOperationException("DevMonitorStore.set");
    }

    public void setJson(String str, JSONObject jSONObject) {
        throw new UnsupportedOperationException("DevMonitorStore.setJson");
    }
}
