/* Stand-in for the platform's com.zk.common.util.Redis: the members the elevator module calls. */
package com.zk.common.util;

import java.util.List;
import java.util.Map;
import java.util.Set;
import org.codehaus.jettison.json.JSONObject;

public class Redis {
    public Long del(String... strs) {
        throw new UnsupportedOperationException("Redis.del");
    }

    public boolean exists(String str) {
        throw new UnsupportedOperationException("Redis.exists");
    }

    public void expire(String str, int num) {
        throw new UnsupportedOperationException("Redis.expire");
    }

    public String get(String str) {
        throw new UnsupportedOperationException("Redis.get");
    }

    public JSONObject getJson(String str) {
        throw new UnsupportedOperationException("Redis.getJson");
    }

    public Redis.RedisTransaction getTrans(String... strs) {
        throw new UnsupportedOperationException("Redis.getTrans");
    }

    public Map<String,String> hgetAll(String str) {
        throw new UnsupportedOperationException("Redis.hgetAll");
    }

    public void hmset(String str, Map<String,String> map) {
        throw new UnsupportedOperationException("Redis.hmset");
    }

    public Set<String> keys(String str) {
        throw new UnsupportedOperationException("Redis.keys");
    }

    public long llenKey(String str) {
        throw new UnsupportedOperationException("Redis.llenKey");
    }

    public String lpop(String str) {
        throw new UnsupportedOperationException("Redis.lpop");
    }

    public List<String> lrange(String str, int num, int num2) {
        throw new UnsupportedOperationException("Redis.lrange");
    }

    public void ltrim(String str, int num, int num2) {
        throw new UnsupportedOperationException("Redis.ltrim");
    }

    public redis.clients.jedis.Pipeline pipelined() {
        throw new UnsupportedOperationException("Redis.pipelined");
    }

    public boolean rpush(String str, String str2) {
        throw new UnsupportedOperationException("Redis.rpush");
    }

    public boolean sadd(String str, String... strs) {
        throw new UnsupportedOperationException("Redis.sadd");
    }

    public void saddSet(String str, Set<String> set) {
        throw new UnsupportedOperationException("Redis.saddSet");
    }

    public boolean set(String str, String str2) {
        throw new UnsupportedOperationException("Redis.set");
    }

    public boolean setJson(String str, JSONObject jSONObject) {
        throw new UnsupportedOperationException("Redis.setJson");
    }

    public boolean setJson(JSONObject jSONObject) {
        throw new UnsupportedOperationException("Redis.setJson");
    }

    public Set<String> smembers(String str) {
        throw new UnsupportedOperationException("Redis.smembers");
    }

    public void srem(String str, String... strs) {
        throw new UnsupportedOperationException("Redis.srem");
    }

    public static Redis getInstance() {
        throw new UnsupportedOperationException("Redis.getInstance");
    }

    public static class RedisTransaction {
    }
}
