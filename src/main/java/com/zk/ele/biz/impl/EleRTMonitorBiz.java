/*
 * Feeds the elevator real-time monitor pages with events and sends floor commands. Each event from
 * addRTEventToClient goes three ways: into the in-memory queue of every registered client, drained
 * in batches by getRTEventList and getEventData; into the store list of each monitor page session
 * whose saved filter admits it, paged by getRTLog; and, for alarm event numbers, into one numbered
 * alarm JSON that getAlarmJson reads by counter and ackAlarm prunes. getRTLog must run for a
 * session before events reach its list, because it saves the filter and registers the session.
 * operateFloor and controlDev pass commands to the device command service, and setMsgByStatus
 * collects operateFloor's per-floor results in instance fields across its loop.
 */
package com.zk.ele.biz.impl;

import com.zk.auth.entity.AuthUser;
import com.zk.auth.util.AuthPermUtil;
import com.zk.base.bean.TransactionBean;
import com.zk.base.biz.IBaseAreaExtBiz;
import com.zk.base.util.BaseBeanOperateUtil;
import com.zk.common.guard.LicenseCheckUtil;
import com.zk.common.guard.LicenseUtil;
import com.zk.common.guard.license.bean.ModuleCode;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.ConverterUtil;
import com.zk.common.util.DictionaryMemoryUtils;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.ele.bean.EleMonitorClientAbstract;
import com.zk.ele.biz.IEleAlarmMonitorBiz;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDevOpBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.biz.IEleDeviceOptionBiz;
import com.zk.ele.biz.IEleFilterBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleRTMonitorBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleDeviceEvent;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.redis.IEleRTMonitorStore;
import com.zk.ele.util.EleConstUtil;
import com.zk.ele.util.EleDeviceUtil;
import com.zk.ele.util.EleEnumUtil;
import com.zk.ele.util.EleMonitorUtil;
import com.zk.ele.util.EleRedisHandle;
import com.zk.ele.util.EleRedisUtil;
import com.zk.ele.util.EleTransactionUtil;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersPerson;

import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 电梯实时监控类
 *
 */
@Service
public class EleRTMonitorBiz implements IEleRTMonitorBiz{

	private static final Logger logger = Logger.getLogger(EleRTMonitorBiz.class);
	@Autowired
	private IEleDeviceBiz eleDevBiz;
	@Autowired
	private IEleFilterBiz eleFilterBiz;
	@Autowired
	private IEleDevOpBiz eleDevOpBiz;
	@Autowired
	private IEleAlarmMonitorBiz eleAlarmMonitorBiz; // 电梯报警监控
	@Autowired
	private IEleDevCmdBiz eleDevCmdBiz;
	@Autowired
	private IEleDeviceOptionBiz eleDeviceOptionBiz;
	// 服务器可发送给WEB的事件最大条数
	private final int MAX_RTEVENT_COUNT = 5000;
	public static final String ELE_ALARM_EVENT = "ELE_ALARM_EVENT";
	//WEB客户端map
	private static Map<String, RTEventClient> rtEventClientMap = new ConcurrentHashMap<String, RTEventClient>();
	@Autowired
	private IEleTransactionBiz eleTransactionBiz;
	@Autowired
	private IEleDeviceEventBiz eleDeviceEventBiz;
	@Autowired
	private IEleFloorBiz eleFloorBiz;
	@Autowired
	private IEleRTMonitorStore eleRTMonitorStore;

	@Autowired
	private IBaseAreaExtBiz baseAreaExtBiz;
	@Autowired
	private IPersPersonBiz persPersonBiz;
	
	/**
	 * Per-call state for operateFloor and setMsgByStatus, kept on the instance and reset at the
	 * start of operateFloor, which runs one call at a time.
	 */
	private StringBuffer statusBuf = null;
	/**
	 * Maps each positive command id to its floor name, so the batch result query can be reported
	 * per floor.
	 */
	private Map<Integer, String> statusAndFloorNameMap = null;
	/**
	 * successCount counts positive command ids and failCount counts zero or negative ones; their
	 * sum reaching the total number of online floors is what triggers result collection.
	 */
	private int successCount = 0;
	private int failCount = 0;
	
	/**
	 * The first call for a clientId creates a client, whose constructor registers it in the shared
	 * map, and preloads it with the latest ele.eventInitializeLine transactions. Later calls
	 * long-poll that client's queue. Either way the heartbeat is updated and at most 100 queued
	 * events are removed and returned.
	 */
	@Override
	public List<EleTransaction> getRTEventList(String clientId) {
		RTEventClient client = null;
		if(!rtEventClientMap.containsKey(clientId)){
			client = new RTEventClient(clientId);

			//第一次打开，需要初始化
			int count = Integer.parseInt(PropertiesUtil.getValue("ele.eventInitializeLine"));
			List<EleTransaction> transList = eleTransactionBiz.getEleTransactionByLimit(count);
			client.getEleTransactionList().addAll(transList);
		}
		else{
			client = rtEventClientMap.get(clientId);
			int onceTime = 300;
			int blockTime = 9000;
			// 循环等待堵塞获取记录
			while(blockTime > 0) {
				// Returns as soon as anything is queued; otherwise it sleeps 300 ms per round, so
				// 9000 ms allows at most 30 rounds before returning an empty batch.
				if(!(client.getEleTransactionList().size() > 0)) {
					try {
						Thread.sleep(onceTime);
					} catch (InterruptedException e) {
						logger.error("exception", e);
						// Restores the interrupt flag so the caller can still see it; the loop
						// ends and whatever is queued, possibly nothing, is returned.
						Thread.currentThread().interrupt();
						break;
					}
				} else {
					break;
				}
				blockTime -= onceTime;
			}
		}
		//更新心跳时间
    	EleMonitorUtil.updateClientState(client);
		return client.cutMonitorDataBeanList();
	}

	/**
	 * Any failure along the way, including in the reflective acc forwarding, is rethrown wrapped
	 * in RuntimeException, so later steps are skipped once an earlier one fails.
	 */
	@SuppressWarnings("unused")
	@Override
	public void addRTEventToClient(EleTransaction transaction ) {
		
		try {
			
			int eventLevel = 0;
			// The device-specific event definition is only looked up when the transaction names a
			// device; otherwise getEventLevel gets null and judges by event number alone.
			if (Validator.isNotNull(transaction.getDevId())) {
				EleDeviceEvent devEvent = eleDeviceEventBiz.findUniqueByProperties(new String[]{"eventNo", "device.id"}, 
					new Object[]{transaction.getEventNo(), transaction.getDevId()});
				eventLevel = EleMonitorUtil.getEventLevel(devEvent, transaction.getEventNo().shortValue());
			} else {
				eventLevel = EleMonitorUtil.getEventLevel(null, transaction.getEventNo().shortValue());
			}

			// Stored on the transaction itself, because getEventData later reads it for the row
			// status and colour.
			transaction.setEventLevel(eventLevel);
			// The same transaction object is appended to every client's queue, so all clients
			// share one instance.
			for(RTEventClient client : rtEventClientMap.values()){
				client.getEleTransactionList().add(transaction);
			}
			// The monitor pages' lists (read by getRTLog) and the alarm cache get the event as getLatestRecords
			// builds it, plus the devSn and eventPointId that ackAlarm reads.
			JSONObject rtEventJson = new JSONObject();
			rtEventJson.put("eventNo", transaction.getEventNo()).put("time", EnvironmentUtil.fmtLongDate(transaction.getEventTime()));
			rtEventJson.put("devAlias", transaction.getDevAlias()).put("devSn", transaction.getDevSn()).put("eventPointId", transaction.getEventPointId());
			rtEventJson.put("eventPointName", transaction.getEventPointName()).put("eventName", transaction.getEventName()).put("cardNo", transaction.getCardNo());
			// For example, pin 1001 with name Ann gives "1001(Ann)"; a blank name leaves just the
			// pin.
			rtEventJson.put("pinName", transaction.getPin() + (Validator.isNotNull(transaction.getName()) ? "(" + transaction.getName() + ")" : ""));
			rtEventJson.put("verifyMode", transaction.getVerifyModeName()).put("eventLevel", eventLevel);
			// Each page gets only the events that its filter (FILTER_<session>, saved by getRTLog) lets through.
			Map<String, Object> filterValues = new HashMap<String, Object>();
			filterValues.put("eventNo", transaction.getEventNo());
			filterValues.put("dev", transaction.getDevId());
			// floor is only set for reader-type event points. For any other event, String.valueOf
			// on the missing key yields "null", so a page filtering on specific floors rejects it
			// while "all" still admits it.
			if (Short.valueOf((short) EleConstUtil.EVENT_POINT_TYPE_READER).equals(transaction.getEventPointType())) {
				filterValues.put("floor", transaction.getEventPointId());
			}
			for (String session : EleRedisUtil.smembers("ALL_ELE_RTMONITOR_PAGES_SESSION")) {
				// filterValues is reused across sessions, so a device's area is fetched at most
				// once per event even when several pages filter by area.
				if (isInFilter(eleRTMonitorStore.getJson(String.format("FILTER_%s", session)), filterValues, transaction.getDevId())) {
					EleRedisUtil.rpush(String.format("MONITOR_RT_%s", session), rtEventJson.toString());
				}
			}
			// Runs for every event; setRTEventToAlarmJson itself keeps only the event numbers
			// listed as alarms.
			setRTEventToAlarmJson(rtEventJson);
			// 当前报警事件存入报警监控
			if (eventLevel == 2) {
				eleAlarmMonitorBiz.addAlarmEventToClient(transaction);
			}
			String model = PropertiesUtil.getValue("system.module");
			if (model.contains("acc")) {
				// Forwarding needs "acc" in system.module and either remaining elevator license
				// days or a positive trial count.
				if (LicenseUtil.getLicenseContext().getModuleBean(ModuleCode.ELE.getCode()).getLeftLicenseDays() > 0 || LicenseUtil.getTrialControlCount("ele") > 0) {
					String classPath = "com.zk.acc.biz.impl.AccRTMonitorBiz";
					// The acc class is loaded by name and instantiated with its no-argument
					// constructor rather than taken from the Spring context.
					Class<?> accRTMoniClass = EleAlarmMonitorBiz.class.getClassLoader().loadClass(classPath);
					Object accRTMonitorObject = accRTMoniClass.newInstance();
					Method[] methods = accRTMoniClass.getMethods();
					for (int i = 0; i < methods.length; i++) {
						Method method = methods[i];
						// The name match ignores case, and every public method so named is invoked
						// with a TransactionBean copy and the module name "ele".
						if(method.getName().equalsIgnoreCase("setTransactionToAcc")){
							TransactionBean tranBean = new TransactionBean();
							// The copy goes through JSON into a TransactionBean, and vidDevices is
							// then set on it explicitly.
							JSONObject jsonObj = BaseBeanOperateUtil.beanToJson(transaction);
							tranBean = (TransactionBean)EleTransactionUtil.jsonToBean(TransactionBean.class, jsonObj);
							tranBean.setVidDevices(transaction.getVidDevices());
							method.invoke(accRTMonitorObject, tranBean,"ele");
						}
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Whether a monitor page's filter lets the event through: its "eventNo", "floor" (the id of a reader-type event
	 * point), "dev" or "area" (the controller's area), each "all" or a comma list of ids. The event's values are those
	 * of eventValues; the area is looked up the first time a filter asks for it and kept there.
	 */
	private boolean isInFilter(JSONObject filterJson, Map<String, Object> eventValues, Integer devId) throws Exception {
		// A session with no saved filter admits everything.
		if (filterJson == null) {
			return true;
		}
		// The area is only fetched when this filter uses it, the event has a device, and no
		// earlier filter has already cached it.
		if (filterJson.has("area") && !eventValues.containsKey("area") && devId != null) {
			eventValues.put("area", eleDevBiz.get(devId).getBaseArea().getId());
		}
		// Each present key must be "all" or contain the event's value as an exact comma-separated
		// entry. For example, eventNo "0,27" admits event 27, but "0, 27" does not, since " 27" is
		// not trimmed.
		for (String type : new String[] { "eventNo", "floor", "dev", "area" }) {
			if (filterJson.has(type) && !"all".equals(filterJson.getString(type))
					&& !Arrays.asList(filterJson.getString(type).split(",")).contains(String.valueOf(eventValues.get(type)))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 定义在服端存放每个 终端可发送给web客户端的RTEvent数据 的类
	 */
	private class RTEventClient extends EleMonitorClientAbstract{
		/**
		 * Upper bound on events returned per poll.
		 */
		private final int INDEX = 100;
		/**
		 * Wrapped so each single add, size or removal on the shared queue is atomic when events
		 * are added while a poll drains it.
		 */
		private final List<EleTransaction> eleTransactionList = Collections.synchronizedList(new ArrayList<EleTransaction>());
		
		public RTEventClient(String id) {
			super(id);
			// Registering here means a client receives events from the moment it is constructed.
			rtEventClientMap.put(id, this);
			
			EleMonitorUtil.clientCount++;
		}

		public List<EleTransaction> getEleTransactionList() {
			return eleTransactionList;
		}

		@Override
		public String getServerMonitorKey() {
			return null;
		}
		
		/**
		 * Copies the oldest 100 events, or all of them if there are fewer, then removes those from
		 * the queue. For example, 250 queued gives 100 returned and 150 left; events added between
		 * the copy and the removal stay for the next poll.
		 */
		public List<EleTransaction> cutMonitorDataBeanList() {
			List<EleTransaction> monitorBeanList = null;
			if(eleTransactionList.size() > INDEX) {
				monitorBeanList = new ArrayList<EleTransaction>(eleTransactionList.subList(0, INDEX));  
			}
			else{
				monitorBeanList = new ArrayList<EleTransaction>(eleTransactionList);
			}
			eleTransactionList.removeAll(monitorBeanList);
			return monitorBeanList;
		}
	}

	/**
	 * Requires session, logId and step in rtInfoJson, and getString/getLong/getInt throw if any is
	 * missing; blockTime defaults to 9000 and alarmLogId to 0. The returned logId is the position
	 * to send next time.
	 */
	@SuppressWarnings("unused")
	@Override
	public JSONObject getRTLog(AuthUser user, JSONObject rtInfoJson) {

		JSONObject rtEventJsonObj = new JSONObject();
		try {
			String curSession = rtInfoJson.getString("session");
			boolean stateInit = (!rtInfoJson.isNull("stateInit") && rtInfoJson.getString("stateInit").equals("true"))? true : false;
			int alarmLogId = rtInfoJson.has("alarmLogId") ? rtInfoJson.getInt("alarmLogId") : 0;
			long logId = rtInfoJson.getLong("logId");
			int step = rtInfoJson.getInt("step");
			boolean isBlock = (!rtInfoJson.isNull("block") && rtInfoJson.getString("block").equals("true")) ? true : false;
			int blockTime = !rtInfoJson.isNull("blockTime") ? rtInfoJson.getInt("blockTime") : 9000;
			boolean needAlarmEvent = (!rtInfoJson.isNull("needAlarmEvent") && rtInfoJson.getString("needAlarmEvent").equals("true")) ? true : false;
			
			// 过滤条件
			JSONObject filterJson = new JSONObject();
			String eventNo = rtInfoJson.isNull("eventNo")? "all" : rtInfoJson.getString("eventNo");
			// A missing or blank eventNo is saved as "all".
			eventNo = "".equals(eventNo.trim())? "all" : eventNo;
			filterJson.put("eventNo", eventNo);
			// 拿到eventPointType
			String eventPointType = "";
			// Only one point filter is kept, with precedence floor, then dev, then area; a request
			// carrying both floor and dev filters by floor only.
			if(!rtInfoJson.isNull("floor")) {
				eventPointType = "floor";
			} else {
				if (!rtInfoJson.isNull("dev")){
					eventPointType = "dev";
				} else {
					if(!rtInfoJson.isNull("area")) {
						eventPointType = "area";
					}
				}
			}
			
			if(!"".equals(eventPointType)) {
				String eventPointValue = rtInfoJson.getString(eventPointType).trim();
				eventPointValue = "".equals(eventPointValue)? "all" : eventPointValue;
				filterJson.put(eventPointType, eventPointValue);
			}
			// The saved filter is compared as a JSON string; any change, such as eventNo going
			// from "all" to "27", discards the page's queued events and restarts paging at 0,
			// because they were gathered under the old filter.
			if (eleRTMonitorStore.exists(String.format("FILTER_%s", curSession))) {
				JSONObject tempJson = eleRTMonitorStore.getJson(String.format("FILTER_%s", curSession));
				if (!tempJson.toString().equals(filterJson.toString())) {
					logId = 0;
					// 删除监控数据
					eleRTMonitorStore.ltrim(String.format("MONITOR_RT_%s", curSession), 1L, 0L);
				}
			}
			
			// 保存过滤条件
			eleRTMonitorStore.setJson(String.format("FILTER_%s", curSession), filterJson);

			// Registering the session is what makes addRTEventToClient start pushing into this
			// page's list, and the heartbeat records the time of the last poll.
			eleRTMonitorStore.sadd("ALL_ELE_RTMONITOR_PAGES_SESSION", curSession);
			eleRTMonitorStore.set(String.format("ELE_RTMONITOR_PAGE_HEARTBEAT_%s", curSession), String.valueOf(System.currentTimeMillis()));
			List<String> rtLogs = null;
			// Used only to restrict alarm data to the known device serials.
			List<String> devSnList = eleDevBiz.getDevSn();

			// 防止页面长时间未操作导致监控数据堆积
			long allLogCount = eleRTMonitorStore.llenKey(String.format("MONITOR_RT_%s", curSession));
			// Clamps a client position that is past the end of the list, for example logId 40 on a
			// list of 10 becomes 10.
			if (allLogCount < logId) {
				logId = allLogCount;
			}
			// Above 5000 entries, everything before logId is trimmed away and paging restarts at
			// 0. For example, a length of 5200 with logId 5100 keeps the tail from 5100 and the
			// client resumes from index 0.
			if (allLogCount > MAX_RTEVENT_COUNT) {
				eleRTMonitorStore.ltrim(String.format("MONITOR_RT_%s", curSession), logId, allLogCount);
				logId = 0;
			}

			if (!stateInit) {
				// The wait repeats only while lrange returns null and block is true, sleeping 300
				// ms per round until blockTime is used up.
				rtLogs = eleRTMonitorStore.lrange(String.format("MONITOR_RT_%s", curSession), logId, logId + step);
				int timeout = 0;
				while (timeout < blockTime && rtLogs == null && isBlock) {
					Thread.sleep(300);
					rtLogs = eleRTMonitorStore.lrange(String.format("MONITOR_RT_%s", curSession), logId, logId + step);
					timeout += 300;
				}
			} else {
				// stateInit returns the latest records from the transaction service instead of the
				// page list, and logId is left unchanged apart from adding the returned count.
				rtLogs = getLatestRecords(user);
			}
			
			JSONArray logJsonArray = new JSONArray();
			for (int i = 0; rtLogs != null && i < rtLogs.size(); i ++) {
				JSONObject eventJsonObj = new JSONObject(rtLogs.get(i));
				logJsonArray.put(eventJsonObj);
			}
			int retLogCount = logJsonArray.length();
			JSONArray alarmArray = new JSONArray();
			if (needAlarmEvent) {
				JSONObject alarmJson = getRTAlarmJson(devSnList, alarmLogId);
				alarmArray = alarmJson.has("alarmArray") ? alarmJson.getJSONArray("alarmArray") : new JSONArray();
				alarmLogId = alarmJson.has("alarmLogId") ? alarmJson.getInt("alarmLogId") : 0;
			}
			long logCountAlarm = 0L;
			// For example, logId 10 with 5 returned entries makes the next request start at 15.
			rtEventJsonObj.put("logId", logId + retLogCount);
			rtEventJsonObj.put("logCountAlarm", logCountAlarm);
			rtEventJsonObj.put("data", logJsonArray);
			rtEventJsonObj.put("alarmData", alarmArray);
			rtEventJsonObj.put("alarmLogId", alarmLogId);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return rtEventJsonObj;
	}
	
	/**
	 * 获取最近的实时监控记录
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<String> getLatestRecords(AuthUser user) {
		
		// A null user gets an empty list. Superusers get the latest 5 transactions; other users
		// get the transactions of the devices the user filter allows. Each record becomes a JSON
		// string with the keys addRTEventToClient pushes, apart from devSn and eventPointId.
		try {
			List<String> recordList = new ArrayList<String>();
			if (user == null) {
				return recordList;
			}
			JSONObject recordJson = null;
			int count = 5;
			List<EleTransaction> records;
			if (user.getIsSuperuser() ) {
				records = eleTransactionBiz.getEleTransactionByLimit(count);
			} else {
				List<EleDevice> devList = eleFilterBiz.filterDevsByUser();
				List<Integer> devIdList = new ArrayList<Integer>();
				for(EleDevice dev : devList) {
					devIdList.add(dev.getId());
				}
				records = eleTransactionBiz.getTransactionByDevIdScope(devIdList);
			}

			// Walks from the last record to the first, so the output reverses the order the
			// transaction service returned.
			for (int cursor = records.size() -1; cursor >= 0; cursor--) {
				recordJson = new JSONObject();
				Short eventNo = records.get(cursor).getEventNo();
				recordJson.put("eventNo", eventNo);
				SimpleDateFormat timeFormat = new SimpleDateFormat(EnvironmentUtil.getSysLongDataFmt());
				String time = timeFormat.format(records.get(cursor).getEventTime());
				recordJson.put("time", time);
				recordJson.put("devAlias", records.get(cursor).getDevAlias());
				recordJson.put("eventPointName", records.get(cursor).getEventPointName());
				recordJson.put("eventName", records.get(cursor).getEventName());
				recordJson.put("cardNo", records.get(cursor).getCardNo());
				String name = records.get(cursor).getName();
				// A null or blank name adds nothing, otherwise it is wrapped in parentheses after
				// the pin.
				name = (name == null || "".equals(name.trim())) ? "" : "(" + name + ")";
				String pinName = records.get(cursor).getPin() + name;
				recordJson.put("pinName", pinName);
				recordJson.put("verifyMode", records.get(cursor).getVerifyModeName());
				// 判断事件等级
				int devId = records.get(cursor).getDevId();
				Object[] queryLevelParam = new Object[]{eventNo, devId};
				
				EleDeviceEvent eleDeviceEvent = eleDeviceEventBiz.findUniqueByProperties(new String[]{"eventNo", "device.id"},queryLevelParam);
				
				// The device's event definition wins. Otherwise event numbers 20 to 99 other than
				// 28 give level 1, 100 to 199 and 28 give level 2, and anything else gives 0; for
				// example 25 gives 1, 28 gives 2 and 5 gives 0.
				Short eventLevel = 0;
				if (eleDeviceEvent != null) {
					eventLevel = eleDeviceEvent.getEventLevel();
				} else if (eventNo >= 20 && eventNo < 100 && eventNo != 28) {
					eventLevel = 1;
				} else if ((eventNo >= 100 && eventNo < 200) || eventNo == 28) {
					eventLevel = 2;
				} 
				
				recordJson.put("eventLevel", eventLevel);
				recordList.add(recordJson.toString());
			}
			
			return recordList;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	// 按设备序列号获取缓存中的报警事件
	public JSONObject getRTAlarmJson(List<String> devSnList, int alarmLogId) {
		// With no device serials or no alarm cache, only the caller's alarmLogId is echoed back,
		// so the client keeps its position and receives no alarms.
		try {
			
			JSONObject alarmJson = new JSONObject();
			if (devSnList == null  || devSnList.size() == 0) {
				alarmJson.put("alarmLogId", alarmLogId);
				return alarmJson;
			}
			// 从缓存中获取到的报警事件
			JSONObject alarmEventJson = eleRTMonitorStore.getJson("ELE_ALARM_EVENT_RTMONITOR");
			// 缓存中没有数据时直接返回
			if (alarmEventJson == null) {
				alarmJson.put("alarmLogId", alarmLogId);
				return alarmJson;
			}
			// 处理报警事件
			Map<String, String> devSnMap = new HashMap<String, String>();
			// The map serves as a set of allowed serials; the values are unused.
			for(String devSn : devSnList) {
				devSnMap.put(devSn, "");
			}
			alarmJson = getAlarmJson(devSnMap, alarmEventJson, alarmLogId);
			return alarmJson;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The alarm cache holds entries under keys "1" to N plus an alarmLogId counter N. The result
	 * always carries the counter, and alarmArray holds the entries after the client's position
	 * whose devSn is allowed, each tagged with its logId. A client position above the counter, for
	 * example after renumbering, restarts from 0.
	 */
	public JSONObject getAlarmJson(Map<String, String> devSnMap, JSONObject alarmEventJson, int alarmLogId) {
		try {
			JSONObject alarmJson = new JSONObject();
			JSONArray alarmArray = new JSONArray();
			int tempLogId = Integer.parseInt(alarmEventJson.getString("alarmLogId"));
			alarmJson.put("alarmLogId", tempLogId);
			// 前台id大于缓存中的id时，从头开始获取
			alarmLogId = tempLogId >= alarmLogId ? alarmLogId : 0;
			// 前台和后台一致的情况下不需要重新返回逻辑记录
			if (tempLogId > alarmLogId ) {
				int count = tempLogId - alarmLogId;
				String logId = "";
				JSONObject eventJson = null;
				// For example, counter 12 and client 9 checks keys "10", "11" and "12"; keys
				// removed by ackAlarm are skipped.
				for(int i = 1; i <= count; i ++) {
					logId = alarmLogId + i + "";
					eventJson = alarmEventJson.has(logId) ? alarmEventJson.getJSONObject(logId) : null;
					if(eventJson != null &&
							devSnMap.containsKey(eventJson.getString("devSn")) ) {
						eventJson.put("logId", logId);
						alarmArray.put(eventJson);	
					}
				}
				// alarmArray is left out when nothing matched, and getRTLog substitutes an empty
				// array.
				if (alarmArray.length() > 0) {
					alarmJson.put("alarmArray", alarmArray);
				}
			}
			return alarmJson;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Appends the event under counter + 1 and saves the whole cache again. When the counter is a
	 * multiple of 5000, including 0 for a new cache, the surviving entries are first renumbered
	 * from 1. For example, counter 5000 with 3000 unacknowledged entries becomes 1 to 3000, and
	 * the new event is stored as 3001.
	 */
	@Override
	public void setRTEventToAlarmJson(JSONObject rtEventJson) {
		try {
			if(rtEventJson.has("eventNo") 
					&& EleConstUtil.ALARM_EVENT.contains(Integer.parseInt(rtEventJson.get("eventNo").toString()))) {
				JSONObject alarmEventJson = eleRTMonitorStore.getJson("ELE_ALARM_EVENT_RTMONITOR");
				// 缓存中没有数据，则新数据从0 开始累计
				if( alarmEventJson == null) {
					alarmEventJson = new JSONObject().put("alarmLogId", 0);
				}
				int alarmLogId = alarmEventJson.has("alarmLogId") ? alarmEventJson.getInt("alarmLogId") : 0;
				// 为5000的整数倍时，对已有记录重新编号
				if(alarmLogId % 5000 == 0) {
					alarmEventJson = processJsonData(alarmEventJson);
					int alarmCount = alarmEventJson.getInt("alarmLogId");
					alarmEventJson.put("alarmLogId", alarmCount + 1);
					alarmEventJson.put(String.valueOf(alarmCount + 1), rtEventJson);
					eleRTMonitorStore.setJson("ELE_ALARM_EVENT_RTMONITOR", alarmEventJson);
				} else {
					alarmEventJson.put("alarmLogId", alarmLogId+1);
					alarmEventJson.put(String.valueOf(alarmLogId + 1), rtEventJson);
					eleRTMonitorStore.setJson("ELE_ALARM_EVENT_RTMONITOR", alarmEventJson);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 对alarmEvent的数据从1开始重新编号
	 * @param JSONObject alarmEventJson 
	 * @return JSONObject
	 */
	public JSONObject processJsonData(JSONObject alarmEventJson) {
		// Renumbers the entries as 1 to k in the order the key iterator yields them, and sets the
		// counter to k; the count subtracts one for the alarmLogId key removed here. For example,
		// {alarmLogId:5000, "4998":a, "5000":b} becomes two entries "1" and "2" with alarmLogId 2.
		try {
			JSONObject newAlarmEventJson = new JSONObject();
			int alarmEventCount = alarmEventJson.length() - 1;
			alarmEventJson.remove("alarmLogId");
			String key = null;
			Iterator<?> iterator = alarmEventJson.keys();
			for (int i = 0; iterator.hasNext();) {
				key = iterator.next().toString();
				newAlarmEventJson.put(String.valueOf(++i), alarmEventJson.get(key));
			}
			newAlarmEventJson.put("alarmLogId", alarmEventCount);
			return newAlarmEventJson;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void ackAlarm(String alarmLogIds) {
		try {
			// Ids not present in the cache are ignored.
			String[] alarmLogIdArray = alarmLogIds.split(",");
			// 从缓存中获取到的报警事件
			JSONObject alarmEventJson = eleRTMonitorStore.getJson("ELE_ALARM_EVENT_RTMONITOR");
			Map<String, List<String>> cancelAlarmMap = new HashMap<String, List<String>>();
			List<String> devInfoList = null;
			for(String logId : alarmLogIdArray) {
				// Collects one entry per event point and removes each acknowledged alarm, so its
				// event point id can be looked up as a floor below.
				if (alarmEventJson.has(logId))  {
					JSONObject alarmJson = alarmEventJson.getJSONObject(logId);
					if (!cancelAlarmMap.containsKey(alarmJson.get("eventPointId"))) {
						devInfoList = new ArrayList<String>();
						devInfoList.add(alarmJson.getString("devSn"));
						devInfoList.add(alarmJson.getString("devSn"));
						devInfoList.add(alarmJson.getString("devSn"));
						cancelAlarmMap.put(alarmJson.get("eventPointId").toString(), devInfoList);
					}	
					// 删除被确认的字段
					alarmEventJson.remove(logId);
				}
			}
			// 取消报警的操作
			if (cancelAlarmMap.size() > 0) {
				// The event point ids are joined into the floor-id query template, and ids with no
				// matching floor are silently skipped.
				List<EleFloor> floorList = eleFloorBiz.findEntity(String.format(SQLUtil.getHQL("ele.rtMonitorBiz.getFloorByIdScope"), 
					ConverterUtil.collConvertStr(cancelAlarmMap.keySet())), new Object[0]);
				Map<String, EleFloor> tempMap = new HashMap<String, EleFloor>();
				for(EleFloor floor : floorList) {
					tempMap.put(floor.getId().toString(), floor);
				}
				// 描述操作信息的对象
				Object[] opInfos = null;
				List<Object[]> opInfoList = null;
				for(String key : cancelAlarmMap.keySet()) {
					// Each floor gets its own cancel-alarm command with interval 0, which also
					// records an operation event for that floor.
					if (tempMap.containsKey(key)) {
						opInfos = new Object[] {tempMap.get(key).getFloorNo(), key, tempMap.get(key).getName()};   // floorNo, id, name
						opInfoList = new ArrayList<Object[]>();
						opInfoList.add(opInfos);
						// 调用取消报警操作
						controlDev(tempMap.get(key).getDevice(), opInfoList, 0, EleConstUtil.CANCEL_ALARM);
					}
				}
			}
			// The survivors keep their ids and the counter, so clients midway through the list
			// neither skip unseen alarms nor get seen ones again.
			eleRTMonitorStore.setJson("ELE_ALARM_EVENT_RTMONITOR", alarmEventJson);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}
	@SuppressWarnings("unused")
	public String getAlarmContent(JSONObject alarmJson, String type){
		try{
			StringBuffer strBuf = new StringBuffer();
			if("cancelAlarm".equals(type)){
				strBuf.append(ApplicationContextUtil.getValue("common_OpUser") + ": " + AuthPermUtil.getUsername() + "<br/>");
				strBuf.append(ApplicationContextUtil.getValue("ele_rtMonitor_alarmEvent")+ ": " + "<br/>");
			}
			strBuf.append(ApplicationContextUtil.getValue("common_time") + ": " + alarmJson.getString("time") + ", ");
			strBuf.append(ApplicationContextUtil.getValue("common_dev_name") + ": " + alarmJson.getString("devAlias") + ", ");
			strBuf.append(ApplicationContextUtil.getValue("common_eventPoint") + ": " + alarmJson.getString("eventPointName") + ", ");
			strBuf.append(ApplicationContextUtil.getValue("common_eventDescription") + ": " + alarmJson.getString("eventName") + ", ");
			if(!"".equals(alarmJson.getString("pinName"))){
				strBuf.append(ApplicationContextUtil.getValue("pers_leftMenu_person") + ": " + alarmJson.getString("pinName") + ", ");
			}
			if(!"".equals(alarmJson.getString("cardNo"))){
				strBuf.append(ApplicationContextUtil.getValue("pers_card_cardNo") + ": " + alarmJson.getString("cardNo") + ", ");
			}
			return strBuf.toString().substring(0, strBuf.length() - 2);
		}
		catch(Exception e){
			throw new RuntimeException(e);
		}
	}
	/**
	 * 向eleTransaction里面插入电梯事件数据
	 * @param devSn
	 * @param eventPointType
	 * @param eventPointId
	 * @param eventPointName
	 * @param eventNo
	 * @return null
	 */
	@Override
	public String addOpEvent(String devSn, int eventPointType, int eventPointId, String eventPointName, int eventNo){
		// Records one operation as a transaction stamped with the current user and time. The
		// device must exist for devSn, with an area. Pin and name are empty, the verify mode is
		// "others", and the event name and verify mode name are resolved for that device. It
		// always returns null.
		List<EleTransaction> eleLogList = new ArrayList<EleTransaction>();
		EleTransaction eleLog = new EleTransaction();
		eleLog.setCreateOperator(AuthPermUtil.getUsername());
		eleLog.setEventTime(new Timestamp(new Date().getTime()));
		EleDevice dev = eleDevBiz.findUniqueBy("sn", devSn);
		eleLog.setDevId(dev.getId());
		eleLog.setDevSn(devSn);
		eleLog.setDevAlias(dev.getAlias());
		eleLog.setAreaName(dev.getBaseArea().getName());
		eleLog.setPin("");
		eleLog.setName("");
		eleLog.setEventPointId(eventPointId);
		eleLog.setEventPointType((short)eventPointType);
		eleLog.setEventPointName(eventPointName);
		eleLog.setEventNo((short)eventNo);
		eleLog.setEventName(EleRedisHandle.getEventName(devSn, String.valueOf(eventNo)));
		eleLog.setVerifyModeNo(Short.valueOf(EleConstUtil.VERIFY_MODE_OTHERS.toString()));
		eleLog.setVerifyModeName(EleRedisHandle.getVerifyMode(devSn, EleConstUtil.VERIFY_MODE_OTHERS.toString()));
		eleLogList.add(eleLog);
		eleTransactionBiz.addBatchTransaction(eleLogList);
		return null;
	}
	
	/**
	 * Sends one command using the first entry's element 0 as its numeric argument, then records an
	 * operation event for every entry, using element 1 as the event point id, element 2 as its
	 * name, and opType as the event number. An opType matching no branch sends nothing, returns
	 * -1, and still records the events with event point type -1.
	 */
	@Override
	public int controlDev(EleDevice dev, List<Object[]> opInfos, int interval, int opType){
		int ret = -1;
		int eventPointType = -1;
		int opInfoInt = Integer.parseInt(String.valueOf(opInfos.get(0)[0]));
		if(opType == EleConstUtil.CANCEL_ALARM.intValue()){
			ret = eleDevCmdBiz.cancelAlarm("ele", dev, opInfoInt);// 取消报警
			eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
		}
		else if(opType == EleConstUtil.OPEN_FLOOR.intValue()){
			ret = eleDevCmdBiz.open("ele", dev, opInfoInt, interval);
			eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
		}
		else if(opType == EleConstUtil.CLOSE_FLOOR.intValue()){
			ret = eleDevCmdBiz.close("ele", dev, opInfoInt);
			eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
		}
		else if(opType == EleConstUtil.DISABLE_NORMAL_OPEN.intValue()){
			ret = eleDevCmdBiz.disableNormalOpenTimeZone("ele", dev, opInfoInt);
			eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
		}
		else if(opType == EleConstUtil.ENABLE_NORMAL_OPEN.intValue()){
			ret = eleDevCmdBiz.enableNormalOpenTimeZone("ele", dev, opInfoInt);
			eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
		}
		for(Object[] opInfo : opInfos){
			addOpEvent(dev.getSn(), eventPointType, Integer.valueOf(opInfo[1].toString()), opInfo[2].toString(), opType);
		}
		return ret;
	}
	
	/**
	 * 获取 实时事件数据
	 * @param clientId
	 * @param userImage
	 * @return
	 */
	@Override
	public JSONObject getEventData(String clientId, String userImage) {
		// Drains this client's queue through getRTEventList, which may block up to 9 seconds, and
		// keeps only transactions whose area name the current user is allowed to see. Each kept
		// transaction becomes a grid row with display cells, status data and optional video and
		// audio links.
		try {
			JSONArray rowArray = new JSONArray();
			List<String> audioPaths = new ArrayList<String>();
			AuthPermUtil.getCurrentUser();
			for (EleTransaction trans : getRTEventList(clientId)) {
				if(Validator.isNotNull(trans) && baseAreaExtBiz.hasAreaAuthByAreaName(trans.getAreaName())){					
					JSONObject rowJson = new JSONObject();
					// A random number below 100000000 serves as the row id.
					rowJson.put("id", (long)(Math.round(Math.random()*100000000)));//使用随机数做行id
					JSONObject userdataJosn = new JSONObject();
					
					boolean isExistPerson = Validator.isNotNull(trans.getPin());
					PersPerson person = new PersPerson();
					if (isExistPerson) {
						// A pin that matches no person is treated like no pin, so the photo path
						// becomes "" and the card-only flag may apply.
						person = persPersonBiz.findUniqueBy("pin", trans.getPin());
						if (person == null) {
							isExistPerson = false;
							person = new PersPerson();
						}
					}
					// With no person the path is ""; a person with an empty photo path gets
					// userImage; otherwise the person's own path is used.
					userdataJosn.put("photoPath", isExistPerson? ("".equals(person.getPhotoPath()) ? userImage : person.getPhotoPath()) : "");
					// Level 0 gives normal, 1 gives warning, and any other level gives alarm.
					userdataJosn.put("status",trans.getEventLevel()==0?"normal":trans.getEventLevel()==1?"warning":"alarm");
					// Set for event 27 when there is a card number but no matching person.
					userdataJosn.put("isExistCardOp", (trans.getEventNo() == 27 && Validator.isNotNull(trans.getCardNo()) && !isExistPerson));
					userdataJosn.put("eventNo", trans.getEventNo());
					if (trans.getVidLinkageHandle() != null) {
						userdataJosn.put("globalLinkageEvent", BaseBeanOperateUtil.beanToJson(trans));
					}
					if (trans.getVidDevices() != null) {
						rowJson.put("vidDescription", trans.getDescription());
						rowJson.put("vidDevices", trans.getVidDevices());
					}
					if (trans.getAudioFilePath() != null) {
						audioPaths.add(trans.getAudioFilePath());
					}
					rowJson.put("userdata",userdataJosn);
					rowJson.put("style", "color:"+EleEnumUtil.EventLevelColor.getValue(trans.getEventLevel().intValue()));
					
					// The cell order is time, area, "alias(sn)", event point, event name, card,
					// pin with name, reader, and verify mode; getRTMonitorData reads these by
					// position.
					JSONArray cellArray = new JSONArray();
					cellArray.put(EnvironmentUtil.fmtLongDate(trans.getEventTime()));
					cellArray.put(trans.getAreaName());
					cellArray.put(trans.getDevAlias() != null ? trans.getDevAlias()+"("+trans.getDevSn()+")" : "");
					cellArray.put(trans.getEventPointName());
					cellArray.put(trans.getEventName());
					cellArray.put(trans.getCardNo());
					String name = "";
					if ( Validator.isNotNull(trans.getName()) || Validator.isNotNull(trans.getLastName()) ) { 
						// Language pack 1 shows only the name; otherwise the name and last name
						// are joined with a space and trimmed, for example "(Ann Lee)".
						name = (trans.getName()+(LicenseCheckUtil.getLanguagePack() == 1 ? "" : (" "+trans.getLastName()))).trim();
						name = "("+name +")";
					}
					cellArray.put(trans.getPin()+ name);
					cellArray.put(trans.getReaderName());
					cellArray.put(trans.getVerifyModeName());
					
					rowJson.put("data", cellArray);
					rowArray.put(rowJson);
				}
			}
			JSONObject dataJson = new JSONObject();
			if(Validator.isNotNull(audioPaths)){
				dataJson.put("audios", audioPaths);
			}
			dataJson.put("rows", rowArray);
			return dataJson;
		} catch (Exception e) {
			logger.error("exception", e);// 抛出致命的错误
			throw new RuntimeException(e);
		}
	}

	/**
	 * 获取实时监控数据
	 * @param clientId
	 * @param jsonArray
	 * @return
	 */
	public JSONArray getRTMonitorData(String clientId,JSONArray jsonArray){
		// Drains the client's events through getEventData with an empty user image and appends one
		// flat object per row to the given array, which is also returned. Cells are read by the
		// positions getEventData writes, plus the row status.
		try{
			JSONObject dataJson = getEventData(clientId, "");
			JSONArray dataJsonArr = dataJson.getJSONArray("rows");
			if(dataJsonArr.length() > 0){
				for (int i = 0; i < dataJsonArr.length(); i++) {
					JSONObject retJson = new JSONObject();
					JSONObject jsonObj= dataJsonArr.getJSONObject(i);
					JSONArray dataArr = jsonObj.getJSONArray("data");
					retJson.put("eventTime", dataArr.getString(0));
					retJson.put("areaName", dataArr.getString(1));
					retJson.put("devAlias", dataArr.getString(2));
					retJson.put("eventPointName", dataArr.getString(3));
					retJson.put("eventName", dataArr.getString(4));
					retJson.put("cardNo", dataArr.getString(5));
					retJson.put("personName", dataArr.getString(6));
					retJson.put("readerName", dataArr.getString(7));
					retJson.put("verifyModeName", dataArr.getString(8));
					JSONObject userdataObj = jsonObj.getJSONObject("userdata");
					retJson.put("status", userdataObj.getString("status"));
					jsonArray.put(retJson);
				}
			}
			return jsonArray;
		} catch (Exception e) {
			logger.error("exception", e);// 抛出致命的错误
			throw new RuntimeException(e);
		}
	}

	/**
	 * Floors come from ids, limited to what the user may access. Each floor's device is checked
	 * for being online once; online floors get the command named by type, and offline floors get
	 * an offline message. An unrecognised type leaves cmdId 0, which counts as a failure. An
	 * interval that is not a short throws only for openFloor, and is rethrown as RuntimeException.
	 */
	@Override
	public synchronized String operateFloor(String type, String interval, String ids) {
		try {
			String msgStr = "";
			statusBuf = new StringBuffer("");
			statusAndFloorNameMap = new HashMap<Integer,String>();
			successCount = 0;
			failCount = 0;
			List<EleFloor> floorList = AuthPermUtil.findAllByUser(EleFloor.class, ids);
			// each floor's controller state is read once, so the total below matches the floors the loop counts
			List<EleFloor> onlineFloors = new ArrayList<EleFloor>();
			for (EleFloor floor : floorList) {
				if (EleDeviceUtil.isDevOnline(floor.getDevice())) {
					onlineFloors.add(floor);
				}
			}
			int cmdId = 0;
			EleDevice dev = null;
			short floorNo = 0;
			for (EleFloor floor : floorList) {
				cmdId = 0;
				dev = floor.getDevice();
				floorNo = floor.getFloorNo();
				// Relies on EleFloor equality to match the same floor objects collected above.
				if (onlineFloors.contains(floor)) { 
					if ("openFloor".equals(type)) {
						short intervalShort = Short.valueOf(interval);
						cmdId = eleDevCmdBiz.open("ele", dev, floorNo, intervalShort);
					} else if ("normalOpenFloor".equals(type)) {
						cmdId = eleDevCmdBiz.normalOpen("ele", dev, floorNo);
					} else if ("enableNormalOpenFloor".equals(type)) {
						cmdId = eleDevCmdBiz.enableNormalOpenTimeZone("ele", dev, floorNo);
					} else if ("closeFloor".equals(type)) {
						cmdId = eleDevCmdBiz.close("ele", dev, floorNo);
					} else if ("disableNormalOpenFloor".equals(type)) {
						cmdId = eleDevCmdBiz.disableNormalOpenTimeZone("ele", dev, floorNo);
					} else if ("cancelAlarm".equals(type)) {
						cmdId = eleDevCmdBiz.cancelAlarm("ele", dev, floorNo);
					}
					// Offline floors never reach setMsgByStatus, so the total is the number of online
					// floors: results are collected once every one of them is counted, a command id
					// of 0 as a failure.
					msgStr += setMsgByStatus(floor.getName(), cmdId, onlineFloors.size());
				} else {
					msgStr += "<font color='red'>" + floor.getName() + ",${common_dev_offlinePrompt}</font><br>";
				}
			}
			// No accessible floor replaces any message with "device does not exist".
			if (floorList.size() == 0) {
				msgStr = "${common_dev_opFaileAndReason}${common_dev_notExistDev}";
			}
			return msgStr;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A positive id is queued for a later result query, a negative id reports a failure at once,
	 * and 0 counts as a failure silently. Once the count reaches totalCount, the queued ids are
	 * queried in one batch. A missing result or a negative one is reported with the commStatus
	 * dictionary text, or the raw code when there is none. For example, ids 12, -1 and 15 send
	 * "12,15" after the third floor.
	 */
	private String setMsgByStatus(String opObjName, int cmdId, int totalCount) {
		try {
			String msgStr = "";
			if (cmdId > 0) {
				statusBuf.append(cmdId + ",");
				statusAndFloorNameMap.put(cmdId, opObjName);
				successCount++;
			} else if (cmdId < 0) {
				msgStr += "<font color='red'>" + opObjName + ", ${common_op_failed}</font><br>";
				failCount++;
			} else {
				failCount++;
			}
			if (successCount + failCount == totalCount) {
				if (statusBuf.length() > 0) {
					DictionaryMemoryUtils dictionary = DictionaryMemoryUtils.getInstance();
					// Drops the trailing comma, so "12,15," becomes "12,15"; 80 is passed through
					// to getCmdRet unchanged.
					JSONObject retJson = eleDevOpBiz.getCmdRet(statusBuf.substring(0, statusBuf.length()-1), 80);
					Set<Integer> cmdIdSet = statusAndFloorNameMap.keySet();
					Integer result = null;
					for (Integer status : cmdIdSet) {
						result = retJson.has(status.toString()) ? retJson.getJSONObject(status.toString()).getInt("result") : null;
						if (Validator.isNull(result)) {
							msgStr += "<font color='red'>"+ statusAndFloorNameMap.get(status) + ", ${common_op_failed}</font><br>";
						} else {
							if (result < 0) {
								String failedInfo = dictionary.getDictionarysMap().get("commStatus").get(result.toString());
								failedInfo = Validator.isNotNull(failedInfo) ? failedInfo : result.toString();
								msgStr += "<font color='red'>" +statusAndFloorNameMap.get(status)+", ${common_dev_opFaileAndReason}" + failedInfo + "</font><br>";
							}
						}
					}
				}
				// An empty message at the final count is replaced with the success text.
				if ("".equals(msgStr)){
					msgStr = "${common_op_succeed}";
				}
			}
			return msgStr;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
