/* Stand-in for the platform's com.zk.common.util.Redis: the members the elevator module calls. */
package com.zk.common.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Transaction;

/** Redis client on a Jedis pool; host, port and database from the settings (redis.host, redis.port, redis.database). */
public class Redis {
    private static final Logger logger = Logger.getLogger(Redis.class);
    private static Redis instance;

    private final String host;
    private final int port;
    private final int database;
    private final JedisPool pool;

    private Redis() {
        host = PropertiesUtil.getValue("redis.host");
        port = Integer.parseInt(PropertiesUtil.getValue("redis.port"));
        JedisPoolConfig config = new JedisPoolConfig();
        config.setMaxTotal(64);
        database = Integer.parseInt(PropertiesUtil.getValue("redis.database"));
        pool = new JedisPool(config, host, port, 2000, null, database);
    }

    /** a connection of its own on the configured database */
    private Jedis connect() {
        Jedis jedis = new Jedis(host, port);
        jedis.select(database);
        return jedis;
    }

    public static synchronized Redis getInstance() {
        if (instance == null) {
            instance = new Redis();
        }
        return instance;
    }

    public Long del(String... keys) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.del(keys);
        } finally {
            jedis.close();
        }
    }

    public boolean exists(String key) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.exists(key);
        } finally {
            jedis.close();
        }
    }

    public void expire(String key, int seconds) {
        Jedis jedis = pool.getResource();
        try {
            jedis.expire(key, seconds);
        } finally {
            jedis.close();
        }
    }

    public String get(String key) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.get(key);
        } finally {
            jedis.close();
        }
    }

    /** The JSON object stored under the key, or null when the key is absent or holds no JSON object. */
    public JSONObject getJson(String key) {
        String value = get(key);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            logger.error("Exception:", e);
            return null;
        }
    }

    /** WATCHes the keys and opens a MULTI block on a connection of its own. */
    public Redis.RedisTransaction getTrans(String... keys) {
        return new RedisTransaction(connect(), keys);
    }

    public Map<String,String> hgetAll(String key) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.hgetAll(key);
        } finally {
            jedis.close();
        }
    }

    public void hmset(String key, Map<String,String> hash) {
        Jedis jedis = pool.getResource();
        try {
            jedis.hmset(key, hash);
        } finally {
            jedis.close();
        }
    }

    public Set<String> keys(String pattern) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.keys(pattern);
        } finally {
            jedis.close();
        }
    }

    public long llenKey(String key) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.llen(key);
        } finally {
            jedis.close();
        }
    }

    public String lpop(String key) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.lpop(key);
        } finally {
            jedis.close();
        }
    }

    public List<String> lrange(String key, int start, int end) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.lrange(key, start, end);
        } finally {
            jedis.close();
        }
    }

    public void ltrim(String key, int start, int end) {
        Jedis jedis = pool.getResource();
        try {
            jedis.ltrim(key, start, end);
        } finally {
            jedis.close();
        }
    }

    /** A pipeline on a connection of its own (the caller syncs it). */
    public Pipeline pipelined() {
        return connect().pipelined();
    }

    public boolean rpush(String key, String value) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.rpush(key, value) > 0;
        } finally {
            jedis.close();
        }
    }

    public boolean sadd(String key, String... members) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.sadd(key, members) > 0;
        } finally {
            jedis.close();
        }
    }

    public void saddSet(String key, Set<String> members) {
        if (members == null || members.isEmpty()) {
            return;
        }
        sadd(key, members.toArray(new String[members.size()]));
    }

    public boolean set(String key, String value) {
        Jedis jedis = pool.getResource();
        try {
            return "OK".equals(jedis.set(key, value));
        } finally {
            jedis.close();
        }
    }

    public boolean setJson(String key, JSONObject value) {
        return set(key, value.toString());
    }

    /** Stores each member of the object under its own name as key. */
    public boolean setJson(JSONObject values) {
        try {
            Iterator<?> names = values.keys();
            while (names.hasNext()) {
                String name = names.next().toString();
                set(name, values.get(name).toString());
            }
            return true;
        } catch (Exception e) {
            logger.error("Exception:", e);
            return false;
        }
    }

    public Set<String> smembers(String key) {
        Jedis jedis = pool.getResource();
        try {
            return jedis.smembers(key);
        } finally {
            jedis.close();
        }
    }

    public void srem(String key, String... members) {
        Jedis jedis = pool.getResource();
        try {
            jedis.srem(key, members);
        } finally {
            jedis.close();
        }
    }

    public static class RedisTransaction {
        private final Jedis jedis;
        private final Transaction transaction;

        RedisTransaction(Jedis jedis, String... keys) {
            this.jedis = jedis;
            jedis.watch(keys);
            this.transaction = jedis.multi();
        }
    }
}
