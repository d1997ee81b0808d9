/*
 * Processes data packages that devices upload (DevCQDataBean) for person, template and transaction
 * tables, device options and counts. Each handler branches on the package count. A count of 0
 * records zeros, and a negative count records the count with -1 for insert and update. A positive
 * count is parsed through elePersonBiz or EleTransactionUtil and stored through the person or
 * transaction business. Progress goes to Redis under "QUERY_DATA_CMDID_" plus the cmdId, where
 * counts add up across packages for a front end to read.
 */
package com.zk.ele.biz.impl;

import com.zk.bll.bean.DevCQDataBean;
import com.zk.bll.bean.PersonAndCardBean;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleDealDevCQDataBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.util.EleTransactionUtil;
import com.zk.pers.entity.PersBioTemplate;
import com.zk.pers.entity.PersCard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleDealDevCQDataBiz implements IEleDealDevCQDataBiz {
	/**
	 * A single Redis client shared by all handlers, through its own singleton.
	 */
	private Redis redis = Redis.getInstance();
	private static Logger logger = Logger.getLogger(EleDealDevCQDataBiz.class);
	@Autowired
	private IElePersonBiz elePersonBiz;
	@Autowired
	private IEleTransactionBiz eleTransactionBiz;
	@Autowired
	private IEleDeviceBiz eleDeviceBiz;

	/**
	 * 处理用户信息表数据
	 * 
	 * @param personData
	 * @throws Exception
	 */
	@Override
	public void dealPersonInfo(DevCQDataBean personData, boolean autoUpload) throws Exception {
		// This stays empty unless commType is 1 or 2. The lookups below then run with empty key
		// sets.
		Map<String, Map<String, String>> resolveMap = new HashMap<String, Map<String, String>>();
		JSONObject dataJson = new JSONObject(); // 保存通过数据处理好的json对象 {"count":总数,"insert":插入数量,"update":修改数量}

		try {
			int count = personData.getCount();
			if (count == 0) { // 设备中获取的count为0
				dataJson.put("count", "0");
				dataJson.put("insert", "0");
				dataJson.put("update", "0");

			} else if (count > 0) { // 必须大于0 才处理
				// Only the first package of a cmdId seeds the entry, so the total package count is
				// visible before any records are stored.
				setPackageInfoToCache(personData, dataJson);

				int commType = personData.getCommType(), cmdId = personData.getCmdId();
				if (commType == 1 || commType == 2) { // 智能推送和精简推送
					resolveMap = elePersonBiz.getDataMapByPull(personData);
				}
				/* 用户持卡 */
				PersonAndCardBean personAndCardBean = elePersonBiz.getPersPersonByPin(resolveMap.keySet());

				// The set keeps each card number once, even when several pins share it, before the
				// single card lookup.
				Set<String> cardNoSet = new HashSet<String>();
				for (String key : resolveMap.keySet()) {
					Map<String, String> data = resolveMap.get(key);
					String cardNo = data.get("cardno");
					if (Validator.isNotNull(cardNo)) {
						if (!cardNoSet.contains(cardNo)) {
							cardNoSet.add(cardNo);
						}
					}
				}
				Map<String, PersCard> personCardMap = elePersonBiz.getMainCardByCardNo(cardNoSet);
				// setDataToCache reads count, insert and update from the returned object, so it
				// must carry those keys.
				dataJson = elePersonBiz.insertPersonRecord(resolveMap, personData.getSn(), cmdId,
						personAndCardBean.getPersonMap(), personCardMap, personAndCardBean.getPersCardMap());
			} else if (count < 0) {
				dataJson.put("count", count);
				dataJson.put("insert", "-1");
				dataJson.put("update", "-1");
			}

			// Only query-driven uploads report progress. dealDataByCData passes true and leaves
			// the cache alone.
			if (!autoUpload) {
				setDataToCache(personData, dataJson);
			}
		} catch (Exception e) {
			// On failure this stores an exception marker for the front end, then rethrows the
			// original exception. A JSONException while marking is thrown instead of it.
			if (!autoUpload) {
				try {
					dataJson.put("exception", "${common_dev_devDealException}");
					setDataToCache(personData, dataJson);
				} catch (JSONException e1) {
					throw e1;
				}
			}
			throw e;
		}
	}

	/**
	 * 设置前端页面初始状态
	 * 
	 * @param transData
	 */
	public void setPackageInfoToCache(DevCQDataBean transData, JSONObject dataJson) {
		try {
			// For example, cmdId 42 gives the key "QUERY_DATA_CMDID_42". setDataToCache and
			// setDataToRedis build the same key.
			String key = "QUERY_DATA_CMDID_" + transData.getCmdId();
			if (!redis.exists(key)) {
				JSONObject json = new JSONObject();
				json.put("sn", transData.getSn());
				json.put("packCnt", transData.getPackCnt());
				json.put("packIdx", 0);
				json.put("count", 0);
				json.put("insert", 0);
				json.put("update", 0);
				int commType = transData.getCommType();
				// The timeouts are 25 min = 1500000 ms for commType 1 and 75 min = 4500000 ms for
				// commType 2. Any other commType stores no timeout.
				if (commType == 1) {
					json.put("timeout", 25 * 60 * 1000);
				} else if (commType == 2) {
					json.put("timeout", 75 * 60 * 1000);
				}
				redis.setJson(key, json);
				redis.expire(key, 3600 * 2);// 2小时
			}
		} catch (Exception e) {
			logger.error("exception", e);
		}
	}

	/**
	 * 将处理结果缓存在redis，供前端读取
	 *
	 * @param transData
	 * @throws Exception
	 */
	public void setDataToCache(DevCQDataBean transData, JSONObject dataJson) throws Exception {
		if (Validator.isNotNull(dataJson)) {
			String key = "QUERY_DATA_CMDID_" + transData.getCmdId();
			JSONObject json = new JSONObject();
			// On the exception path the stored value becomes dataJson with its marker and sn. This
			// replaces the accumulated counts.
			if (!dataJson.has("exception")) {// dataJson中未塞入exception
				json.put("sn", transData.getSn());
				json.put("packCnt", transData.getPackCnt());
				json.put("packIdx", transData.getPackIdx());

				// Counts add up across packages, e.g. a stored count of 100 plus a package count
				// of 50 gives 150. The stored timeout, if any, is carried over.
				if (redis.exists(key)) {
					JSONObject tempJson = redis.getJson(key);
					json.put("count", dataJson.getInt("count") + tempJson.getInt("count"));
					json.put("insert", dataJson.getInt("insert") + tempJson.getInt("insert"));
					json.put("update", dataJson.getInt("update") + tempJson.getInt("update"));
					if (tempJson.has("timeout")) {
						json.put("timeout", tempJson.getInt("timeout"));
					}
				} else {
					// For the first write, the values of this package are stored as given.
					json.put("count", dataJson.getString("count"));
					json.put("insert", dataJson.getString("insert"));
					json.put("update", dataJson.getString("update"));
				}
				redis.setJson(key, json);
			} else {
				dataJson.put("sn", transData.getSn());
				redis.setJson(key, dataJson);
			}
			// The expiry is reset on every write, so the entry lives 2 hours past the last
			// package.
			redis.expire(key, 3600 * 2);// 2小时
		}
	}

	@Override
	public void dealTemplate(DevCQDataBean devCQDataBean, boolean autoUpload) throws Exception {
		Map<String, Map<String, String>> resolveMap = new HashMap<String, Map<String, String>>();
		JSONObject dataJson = new JSONObject();
		try {
			int count = devCQDataBean.getCount();
			if (count == 0) { // 设备中获取的count为0
				dataJson.put("count", "0");
				dataJson.put("insert", "0");
				dataJson.put("update", "0");
			} else if (count > 0) { // 必须大于0 才处理
				setPackageInfoToCache(devCQDataBean, dataJson);
				int commType = devCQDataBean.getCommType();
				if (commType == 1 || commType == 2) { // 智能推送和精简推送
					resolveMap = elePersonBiz.getDataMapByPull(devCQDataBean);
				}
				/* 用户持卡 */
				Set<String> pinSet = new HashSet<String>();
				// The part of each key before the first "_" is taken as the pin, e.g. "1001_6"
				// gives "1001". Template lookups below use the full keys.
				for (String key : resolveMap.keySet()) {
					String pin = key.split("_")[0];
					if (!pinSet.contains(pin)) {
						pinSet.add(pin);
					}
				}
				PersonAndCardBean personAndCardBean = elePersonBiz.getPersPersonByPin(pinSet);

				Map<String, PersBioTemplate> persBioTemplateMap = elePersonBiz
						.getPersBioTemplateByPin(resolveMap.keySet());

				// The table name is passed as the literal "templatev10".
				dataJson = elePersonBiz.insertTemplateRecord(resolveMap, devCQDataBean.getSn(), "templatev10",
						personAndCardBean.getPersonMap(), persBioTemplateMap);

			} else if (count < 0) {
				dataJson.put("count", count);
				dataJson.put("insert", "-1");
				dataJson.put("update", "-1");
			}

			if (!autoUpload) {
				setDataToCache(devCQDataBean, dataJson);
			}
		} catch (Exception e) {
			// Unlike dealPersonInfo, a JSONException while marking is only logged here, and the
			// original exception is rethrown.
			if (!autoUpload) {
				try {
					dataJson.put("exception", "${common_dev_devDealException}");
					setDataToCache(devCQDataBean, dataJson);
				} catch (JSONException e1) {
					logger.error("JSONException:", e1);
				}
			}
			logger.info(e);
			throw e;
		}
	}


	/**
	 * 根据c_data方式传递过来的数据，进行后续处理
	 */
	@Override
	public void dealDataByCData(DevCQDataBean devCQDataBean) throws Exception {

		try {
			String type = devCQDataBean.getType();
			String table = devCQDataBean.getTable();

			// A "tabledata" package for any other table is ignored. The template and user handlers
			// run with autoUpload true, so they write no progress entry.
			if ("tabledata".equals(type)) {
				if ("templatev10".equals(table)) {
					dealTemplate(devCQDataBean, true);
				} else if ("user".equals(table)) {
					dealPersonInfo(devCQDataBean, true);
				}
			} else if ("options".equals(type)) {
				dealDevOpt(devCQDataBean);
			} else if ("count".equals(type)) {
				// This stores the package data parsed as JSON under "DataCount" plus the cmdId. No
				// expiry is set on it here.
				redis.setJson("DataCount" + devCQDataBean.getCmdId(), new JSONObject(devCQDataBean.getData()));
			}
		} catch (Exception e) {
			logger.info(e);
			throw e;
		}

	}

	/**
	 * 根据queryData方式传递过来的数据，进行后续处理
	 */
	@Override
	public void dealDataByQData(DevCQDataBean devCQDataBean) throws Exception {

		String table = devCQDataBean.getTable();

		// A table other than these three is ignored.
		if ("transaction".equals(table)) {
			dealTransaction(devCQDataBean);
		} else if ("user".equals(table)) {
			dealPersonInfo(devCQDataBean, false);
		} else if ("templatev10".equals(table)) {
			dealTemplate(devCQDataBean, false);
		}
	}

	@Override
	public void dealTransaction(DevCQDataBean devCQDataBean) throws Exception {
		JSONObject dataJson = new JSONObject();
		try {
			Map<String, Map<String, String>> resolveMap = new HashMap<String, Map<String, String>>();
			int count = devCQDataBean.getCount();
			if (count == 0) { // 设备中获取的count为0
				dataJson.put("count", "0");
				dataJson.put("insert", "0");
				dataJson.put("update", "0");
			} else if (count > 0) { // 必须大于0 才处理
				setPackageInfoToCache(devCQDataBean, dataJson);
				int commType = devCQDataBean.getCommType();
				String data = devCQDataBean.getData();
				// If no device has this sn, nothing is inserted and dataJson stays empty.
				EleDevice dev = eleDeviceBiz.findUniqueBy("sn", devCQDataBean.getSn());
				if (dev != null) {
					String areaName = dev.getBaseArea().getName();
					if (commType == 1 || commType == 2) { // 智能推送和精简推送
						resolveMap = EleTransactionUtil.getDataMapByPull(data, dev, areaName);
					}
					// This runs with an empty map when commType is neither 1 nor 2.
					dataJson = eleTransactionBiz.insertTransRecord(resolveMap, dev);
				}
			} else if (count < 0) {
				dataJson.put("count", count);
				dataJson.put("insert", "-1");
				dataJson.put("update", "-1");
			}
			// Transactions always write progress, since this handler has no autoUpload flag.
			setDataToCache(devCQDataBean, dataJson);
		} catch (Exception e) {
			try {
				dataJson.put("exception", "${common_dev_devDealException}");
				setDataToCache(devCQDataBean, dataJson);
			} catch (JSONException e1) {
				logger.error("JSONException:", e1);
			}
			logger.error("Exception:", e);
		}

	}

	/**
	 * Does the same merge as setDataToCache for a package given as JSON. It carries over no
	 * timeout and has no exception path.
	 */
	public void setDataToRedis(JSONObject transData, JSONObject dataJson) throws Exception {
		String key = "QUERY_DATA_CMDID_" + transData.getInt("cmdId");
		JSONObject json = new JSONObject();
		json.put("sn", transData.getString("sn"));
		json.put("packCnt", transData.getString("packCnt"));
		json.put("packIdx", transData.getString("packIdx"));
		if (redis.exists(key)) {
			JSONObject tempJson = redis.getJson(key);
			json.put("count", dataJson.getInt("count") + tempJson.getInt("count"));
			json.put("insert", dataJson.getInt("insert") + tempJson.getInt("insert"));
			json.put("update", dataJson.getInt("update") + tempJson.getInt("update"));
		} else {
			json.put("count", dataJson.getString("count"));
			json.put("insert", dataJson.getString("insert"));
			json.put("update", dataJson.getString("update"));
		}

		redis.setJson(key, json);
		// 3600 * 2000 = 7200000 is passed here, a thousand times the 7200 that setDataToCache
		// uses.
		redis.expire(key, 3600 * 2000);
	}

	@Override
	public void dealDevOpt(DevCQDataBean devCQDataBean) throws Exception{
		try {
			// Errors are logged and then rethrown to the caller.
			eleDeviceBiz.updateDevOption(devCQDataBean);
		} catch (Exception e) {
			logger.error("Exception:", e);
			throw e; 
		}
	}
}
