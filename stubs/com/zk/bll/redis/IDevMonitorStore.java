/* Stand-in for the platform's com.zk.bll.redis.IDevMonitorStore: the members the elevator module calls. */
package com.zk.bll.redis;

import java.util.List;
import org.codehaus.jettison.json.JSONObject;

public interface IDevMonitorStore {
    boolean exists(String str);
    JSONObject getJson(String str);
    long llenKey(String str);
    List<String> lrange(String str, long num, long num2);
    void ltrim(String str, long num, long num2);
    void sadd(String str, String str2);
    void set(String str, String str2);
    void setJson(String str, JSONObject jSONObject);
}
