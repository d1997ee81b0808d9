/*
 * Static facade over the shared Redis instance: most methods pass their arguments to the matching
 * Redis call and return its result, so callers never hold the instance. The pipeline helpers work
 * on a Jedis pipeline the caller holds: multi opens a transaction block, syncAndReturnAll flushes
 * the queued commands and drops their replies, and discard cancels the block. The last two do
 * nothing when the pipeline is null.
 */
package com.zk.ele.util;

import com.zk.common.util.Redis;

import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONObject;

import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;

public class EleRedisUtil {

	/**
	 * Obtained once at class initialization and shared by every call.
	 */
	private static Redis redis = Redis.getInstance();
	
	public static String get(String key){
		return redis.get(key);
	}

	public static JSONObject getJson(String key) {
		return redis.getJson(key);
	}

	public static boolean set(String key, String value) {
		return redis.set(key, value);
	}
	
	public static Pipeline pipelined() {
		return redis.pipelined();
	}
	
	public static boolean exists(String key){
		return redis.exists(key);
	}
	
	public static void expire(String key,int time){
		redis.expire(key, time);
	}
	public static Set<String> smembers(String key){
		return redis.smembers(key);
	}
	
    public static boolean rpush(String key, String data){
    	return redis.rpush(key, data);
    }
    
	public static Long del(String... keys){
		return redis.del(keys);
	}
	
	public static boolean sadd(String key, String... members){
		return redis.sadd(key, members);
	}
	
	public static void hmset(String key, Map<String, String> hashMap){
		redis.hmset(key, hashMap);
	}
	
	public static Set<String> keys(String key) {
		return redis.keys(key);
	}
	
	public static Map<String, String> hgetAll(String key) {
		return redis.hgetAll(key);
	}
	
	public static void srem(String key, String... value) {
		redis.srem(key, value);
	}
	
	public static boolean setJson(JSONObject value) {
		return redis.setJson(value);
	}

	public static boolean setJson(String key, JSONObject value) {
		return redis.setJson(key, value);
	}
	
	public static void saddSet(String key, Set<String> strSet) {
		redis.saddSet(key, strSet);
	}
	
	public static Redis.RedisTransaction getTrans(String... keys) {
		return redis.getTrans(keys);
	}
	
	/**
	 * Commands queued after this belong to the transaction; Jedis accepts discard only after a
	 * multi.
	 */
	public static Response<String> multi(Pipeline pipeline){
		return pipeline.multi();
	}

	public static void syncAndReturnAll(Pipeline pipeline) {
		if(pipeline != null) {
			pipeline.syncAndReturnAll();
		}
	}
  
	public static void discard(Pipeline pipeline) {
		if(pipeline != null) {
			pipeline.discard();
		}
	}
}
