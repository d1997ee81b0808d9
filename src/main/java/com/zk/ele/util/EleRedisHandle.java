/*
 * Provides device lookups and a Redis-backed queue of transaction records waiting to be stored in
 * the database. Device info, events, verify modes and extended options are read through beans
 * taken from the application context. Reader info, real-time monitor state and the transaction
 * list come from the shared Redis instance. Callers queue records with putEleTransactions, read up
 * to 50 at a time with getEleTransactions, then pass that batch size to removeTransactionRecord so
 * the same records are not read twice. Event and verify-mode name lookups first check the device's
 * loaded set, then query the database, then fall back to built-in defaults, which they save.
 */
package com.zk.ele.util;

import com.zk.base.biz.impl.BaseAreaBiz;
import com.zk.base.entity.BaseArea;
import com.zk.bll.entity.DeviceOption;
import com.zk.bll.entity.DeviceVerifyMode;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.GsonUtil;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;
import com.zk.ele.biz.impl.EleDeviceBiz;
import com.zk.ele.biz.impl.EleDeviceEventBiz;
import com.zk.ele.biz.impl.EleDeviceOptionBiz;
import com.zk.ele.biz.impl.EleDeviceVerifyModeBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleDeviceEvent;
import com.zk.ele.entity.EleDeviceVerifyMode;
import com.zk.ele.entity.EleTransaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

public class EleRedisHandle {
	private static final Logger logger = Logger.getLogger(EleRedisHandle.class);
	private static Redis redis = Redis.getInstance();

	/**
	 * Key of a Redis list used as a FIFO queue: records are pushed at the tail and read and
	 * trimmed from the head.
	 */
	private static String ELE_TRANSACTIONS_TO_DB = "ELE_TRANSACTIONS_TO_DB";
	/**
	 * These beans are fetched once, when the class is first initialized, so the application
	 * context must exist before any method here is first used.
	 */
	private static EleDeviceBiz eleDeviceBiz = ApplicationContextUtil.getContext().getBean(EleDeviceBiz.class);
	private static EleDeviceEventBiz eleDeviceEventBiz = ApplicationContextUtil.getContext().getBean(EleDeviceEventBiz.class);
	private static EleDeviceOptionBiz eleDeviceOptionBiz = ApplicationContextUtil.getContext().getBean(EleDeviceOptionBiz.class);
	private static EleDeviceVerifyModeBiz eleDeviceVerifyModeBiz = ApplicationContextUtil.getContext().getBean(EleDeviceVerifyModeBiz.class);
	private static BaseAreaBiz baseAreaBiz = ApplicationContextUtil.getContext().getBean(BaseAreaBiz.class);

	public static JSONObject getReaderInfo(String floorNo,String devId, String inOrOut) {
		// The key's parts are in a different order from the parameters: devId "7" and floorNo "2"
		// give FLOOR_BY_READER_7_2_ followed by inOrOut.
		return redis.getJson(String.format("FLOOR_BY_READER_%s_%s_%s", devId, floorNo, inOrOut));
	}
	
	/**
	 * 根据序列号取设备信息
	 * 
	 * @param devSn
	 * @return
	 * @throws Exception 
	 */
	public static JSONObject getDetailDevSn(String devSn) throws Exception {
		// Returns null when no device has this serial number.
		EleDevice dev = eleDeviceBiz.findUniqueByProperty("sn", devSn);
		if (Validator.isNotNull(dev)) {
			return buildDevInfo(dev);
		} else {
			return null;
		}
	}
	
	/**
	 * 取设备事件信息
	 * 
	 * @param devSn
	 * @return
	 */
	public static JSONObject getAllEvent(String devSn) {
		// If getDevEvent throws, this empty object is returned; for a null or empty sn,
		// getDevEvent returns null and so does this method.
		JSONObject devEvent = new JSONObject();
		try {
			devEvent = getDevEvent(devSn);
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return devEvent;
	}
	
	public static void putEleTransactions(List<EleTransaction> eleTransactions) {
		if (Validator.isNotNull(eleTransactions)) {
			for (EleTransaction eleTransaction : eleTransactions) {
				// Each record is serialized on its own and appended, so older records stay nearer
				// the head; a null list is ignored.
				redis.rpush(ELE_TRANSACTIONS_TO_DB, GsonUtil.toJson(eleTransaction));
			}
		}
	}
	
	/* 一次取出保存到数据库的交易记录条数 */
	private static int GET_TRANSACTIONS_TO_DB_INDEX = 49;
	public static List<EleTransaction> getEleTransactions() {
		// Both lrange indexes are inclusive, so 0..49 reads up to the 50 oldest records without
		// removing them.
		List<String> transList = redis.lrange(ELE_TRANSACTIONS_TO_DB, 0, GET_TRANSACTIONS_TO_DB_INDEX);
		List<EleTransaction> eleTransactions = new ArrayList<EleTransaction>();
		if (Validator.isNotNull(transList)) {
			EleTransaction tempTran = null;
			for (String tran : transList) {
				tempTran = GsonUtil.fromJson(tran, EleTransaction.class);
				// A long description is cut to 96 characters plus "...", for 99 in all; a
				// 150-character description becomes 99 characters.
				if (tempTran.getDescription().length() > 100) {
					tempTran.setDescription(tempTran.getDescription().substring(0, 96) + "...");
				}
				eleTransactions.add(tempTran);
			}
		}
		return eleTransactions;
	}
	
	public static void removeTransactionRecord(int transactionsSize) {
		// Keeps only the elements from index transactionsSize to the end. With 120 queued and 50
		// read, ltrim(50, -1) leaves 70, and records pushed after the read stay queued. If the
		// size is at least the length, the list empties, Redis removes the key, and
		// isExistTransactions then returns false.
		redis.ltrim(ELE_TRANSACTIONS_TO_DB, transactionsSize, -1);
	}
	
	public static boolean isExistTransactions() {
		return redis.exists(ELE_TRANSACTIONS_TO_DB);
	}

	/**
	 * 组装设备基本信息
	 * 
	 * @param eleDevice
	 * @return
	 * @throws Exception
	 */
	public static JSONObject buildDevInfo(EleDevice eleDevice) throws Exception {
		JSONObject devJson = new JSONObject();

		devJson.put("id", eleDevice.getId().toString());
		devJson.put("alias", eleDevice.getAlias());
		devJson.put("sn", eleDevice.getSn());
		
		// The area is reloaded by the id of the device's area; if it is not found, areaId and
		// areaName are left out and the device serial is logged.
		BaseArea baseArea = baseAreaBiz.get(eleDevice.getBaseArea().getId());
		if (Validator.isNotNull(baseArea)) {
			devJson.put("areaId", baseArea.getId());
			devJson.put("areaName", baseArea.getName());
		} else {
			logger.error("Area name does not exist:"+ eleDevice.getSn());
		}

		return devJson;
	}

	public static JSONObject getDevExtendOption(String sn) {
		JSONObject devOptJson = new JSONObject();
		List<DeviceOption> devOptList = new ArrayList<DeviceOption>();
		try {
			// Only options of type 2 are read. On an exception, the JSON keeps whatever options
			// were added before the failure.
			devOptList = eleDeviceOptionBiz.getDevOptBySnAndType(sn, (short) 2);
			for (DeviceOption devOpt : devOptList) {
				devOptJson.put(devOpt.getName(), devOpt.getValue());
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}

		return devOptJson;
	}

	/**
	 * 取设备事件
	 * 
	 * @param sn
	 * @return
	 */
	public static JSONObject getDevEvent(String sn) {
		JSONObject eventJson = null;
		try {
			if (sn != null && !"".equals(sn)) {
				EleDevice device = eleDeviceBiz.findUniqueByProperty("sn", sn);
				Set<EleDeviceEvent> eventSet = device.getEventSet();
				
				eventJson = new JSONObject();
				for(EleDeviceEvent event : eventSet) {
					// Keys are event numbers as strings, matching the string form that
					// getEventName checks with has().
					eventJson.put(event.getEventNo().toString(), event.getName());
				}
			}
			
			return eventJson;
		} catch (Exception e) {
			// Any failure is rethrown as an unchecked exception carrying only the message;
			// getAllEvent and getEventName catch it.
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public static String getEventName(String sn, String eventNo) {
		String ret = "";
		try {
			if(!"".equals(sn) && null != sn && !"".equals(eventNo) && null != eventNo) {
				JSONObject eventJson = getDevEvent(sn);
				if (Validator.isNotNull(eventJson)) { 
					if(eventJson.has(eventNo)) {
						ret = eventJson.get(eventNo).toString();
					} else {
						// This runs when the device's loaded set lacks the number. A non-numeric
						// or out-of-range eventNo such as "40000" makes Short.parseShort throw,
						// and the catch below turns that into the undefined name.
						EleDeviceEvent deviceEvent = eleDeviceEventBiz.findUniqueByProperties(
								new String[] {"device.sn", "eventNo"}, 
								new Object[] {sn, Short.parseShort(eventNo)});
						
						int tempEventNo = Integer.parseInt(eventNo);
						if(Validator.isNotNull(deviceEvent)) {
							ret = deviceEvent.getName();
						} else if(EleConstUtil.OLD_EVENT.containsKey(tempEventNo)) {
							EleDevice dev = eleDeviceBiz.findUniqueBy("sn", sn);
							EleDeviceEvent eleEvent = new EleDeviceEvent(Short.parseShort(eventNo), 
									EleConstUtil.OLD_EVENT.get(tempEventNo),
									dev, 
									EleDeviceUtil.getDefaultEventTypeById(tempEventNo));
							eleDeviceEventBiz.merge(eleEvent);
							ret = EleConstUtil.OLD_EVENT.get(tempEventNo);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.info("--eventJson e="+e.getMessage());
			logger.error("Exception:", e);
		}
		// An empty result (no match, empty input or an exception) becomes EVENT_NO_UNDEFINED
		// followed by the raw number, for example that prefix plus "12".
		return "".equals(ret) ? EleConstUtil.EVENT_NO_UNDEFINED + eventNo : ret;
	}

	/**
	 * 取验证方式
	 * 
	 * @param sn
	 * @return
	 */
	public static JSONObject getVerifyMode(String sn) {
		JSONObject verifyModeJson = null;
		try {
			if (sn != null && !"".equals(sn)) {
				EleDevice eleDevice = eleDeviceBiz.findUniqueByProperty("sn", sn);
				Set<EleDeviceVerifyMode> verifyModeList = eleDevice.getVerifyModeSet(); 
				
				verifyModeJson = new JSONObject();
				for (DeviceVerifyMode verifyMode : verifyModeList) {
					verifyModeJson.put(verifyMode.getVerifyNo().toString(), verifyMode.getName());
				}
			}
			
			// Null is returned for an empty sn and also, through the return below, on any
			// exception; the two-argument getVerifyMode treats null as undefined.
			return verifyModeJson;
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		
		return null;
	}
	
	public static String getVerifyMode(String sn, String verifyModeNo) {
		String ret = "";
		try {
			// This check runs before any lookup; a non-numeric verifyModeNo throws here and falls
			// through to the undefined text.
			if(Integer.parseInt(verifyModeNo) == EleConstUtil.VERIFY_MODE_OTHERS.intValue()) {
				ret = ApplicationContextUtil.getValue("common_verifyMode_other");
			} else {
				JSONObject verifyModeJson = getVerifyMode(sn);
				if(verifyModeJson != null) {
					if(verifyModeJson.has(verifyModeNo)) {
						ret = verifyModeJson.get(verifyModeNo).toString();
					} else {
						int tempVerifyModeNo = Integer.parseInt(verifyModeNo);
						EleDeviceVerifyMode verifyMode = eleDeviceVerifyModeBiz.findUniqueByProperties(
								new String[] {"device.sn", "verifyNo"}, 
								new Object[] {sn, Short.parseShort(verifyModeNo)});
						
						if(Validator.isNotNull(verifyMode)) {
							ret = verifyMode.getName();
						} else if(EleConstUtil.VERIFY_MODE.containsKey(tempVerifyModeNo)) {
							EleDevice dev = eleDeviceBiz.findUniqueByProperty("sn", sn);
							EleDeviceVerifyMode devVerifyMode = new EleDeviceVerifyMode(
									Short.parseShort(verifyModeNo), 
									EleConstUtil.VERIFY_MODE.get(tempVerifyModeNo),
									dev);
							eleDeviceVerifyModeBiz.merge(devVerifyMode);
							ret = EleConstUtil.VERIFY_MODE.get(tempVerifyModeNo);
						}
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		// Both the special "others" value and the undefined fallback are read from application
		// message properties.
		return "".equals(ret) ? ApplicationContextUtil.getValue("common_verifyMode_undefined") : ret;
	}
	
	public static JSONObject getDevRtMonitorState(String sn) {
		return redis.getJson("DEV_RTMONITOR_STATE_" + sn);
	}
	
	public static void delDevLinkInfo(EleDevice dev) {
		Set<String> keys = new HashSet<String>();
		keys.add("ELE_EVENT_" + dev.getSn());
		keys.add("ELE_VERIFY_MODE_" + dev.getSn());
		// Pattern lookups find every floor key tied to the device id; the HashSet ensures each key
		// is deleted only once.
		keys.addAll(redis.keys(String.format("DETAIL_FLOOR_NO_*_DEV_%s", dev.getId())));
		keys.addAll(redis.keys(String.format("FLOOR_BY_READER_%s_*_*", dev.getId())));
		for(String key : keys) {
			redis.del(key);
		}
	}
}
