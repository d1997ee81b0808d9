/* Stand-in for the platform's com.zk.bll.redis.impl.DevMonitorStore: the Redis operations of the monitor stores, on the shared Redis. */
package com.zk.bll.redis.impl;

import com.zk.bll.redis.IDevMonitorStore;
import com.zk.common.util.Redis;
import java.util.List;
import org.codehaus.jettison.json.JSONObject;

public class DevMonitorStore implements IDevMonitorStore {
    public DevMonitorStore() {
    }

    public boolean exists(String key) {
        return Redis.getInstance().exists(key);
    }

    public JSONObject getJson(String key) {
        return Redis.getInstance().getJson(key);
    }

    public long llenKey(String key) {
        return Redis.getInstance().llenKey(key);
    }

    public List<String> lrange(String key, long start, long end) {
        return Redis.getInstance().lrange(key, (int) start, (int) end);
    }

    public void ltrim(String key, long start, long end) {
        Redis.getInstance().ltrim(key, (int) start, (int) end);
    }

    public void sadd(String key, String member) {
        Redis.getInstance().sadd(key, member);
    }

    public void set(String key, String value) {
        Redis.getInstance().set(key, value);
    }

    public void setJson(String key, JSONObject value) {
        Redis.getInstance().setJson(key, value);
    }
}
