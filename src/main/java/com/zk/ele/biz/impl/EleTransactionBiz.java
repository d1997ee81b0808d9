/*
 * Turns the real-time log text that devices push into EleTransaction records. Each record is
 * enriched from cached device data and event lookups, then pushed to monitor clients and a
 * panel-board websocket, run through global linkage and, where set up, queued as a mail alert.
 * handleRTLog leaves the whole batch in Redis, and saveEleTransactionHandle later moves that cache
 * into the table. insertTransRecord bulk-inserts uploaded records, skipping unique keys already
 * stored. The remaining methods build dashboard data or pass straight through to the DAO.
 */
package com.zk.ele.biz.impl;

import com.zk.base.biz.IBaseMailBiz;
import com.zk.base.entity.BaseMail;
import com.zk.base.util.BaseConstUtil;
import com.zk.base.util.BaseTimeUtil;
import com.zk.base.web.BaseWebSocket;
import com.zk.bll.biz.impl.TransactionBiz;
import com.zk.common.guard.LicenseCheckUtil;
import com.zk.common.util.ConstUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleAuxInBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleGlobalLinkageBiz;
import com.zk.ele.biz.IEleRTMonitorBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.dao.IEleTransactionDao;
import com.zk.ele.entity.EleAuxIn;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleDeviceEvent;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleReader;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.util.EleConstUtil;
import com.zk.ele.util.EleMonitorUtil;
import com.zk.ele.util.EleRedisHandle;
import com.zk.ele.util.EleRedisUtil;
import com.zk.ele.util.EleTransactionUtil;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The dao used throughout is the IEleTransactionDao given as TransactionBiz's second type
 * argument.
 */
@Service
public class EleTransactionBiz extends TransactionBiz<EleTransaction, IEleTransactionDao> implements IEleTransactionBiz {
    @Autowired
    private IEleDeviceBiz        eleDevBiz;

    /**
     * Receives every parsed record as soon as it is built, before the batch reaches Redis.
     */
    @Autowired
    private IEleRTMonitorBiz        eleRTMonitorBiz;


    private static final Logger logger = Logger.getLogger(EleTransactionBiz.class);

    /**
     * Resolves auxiliary-input names and ids in getEventPointInfo, matched on auxNo plus device
     * id.
     */
    @Autowired
    private IEleAuxInBiz eleAuxInBiz;

    /**
     * Looked up by device id alone, for both reader names and the default event point at address
     * 0.
     */
    @Autowired
    private IEleReaderBiz eleReaderBiz;

    /**
     * Resolves non-zero reader addresses to a floor, matched on floorNo plus device id.
     */
    @Autowired
    private IEleFloorBiz eleFloorBiz;

    /**
     * Stores each mail row first, so its generated id can go into the Redis queue message.
     */
    @Autowired
    private IBaseMailBiz baseMailBiz;

    /**
     * Decides per record whether global linkage fires; its result can add records to the batch.
     */
    @Autowired
    private IEleGlobalLinkageBiz eleGlobalLinkageBiz;

    /**
     * Supplies the per-device event configuration that getTopEvent turns into a status level.
     */
    @Autowired
    private IEleDeviceEventBiz eleDeviceEventBiz;

    /**
     * rtLogs maps each device serial to a block of CRLF-separated lines, and each line holds
     * tab-separated key=value fields, e.g. "pin=1001\tcardno=0\tevent=0". Records from all devices
     * are collected and stored in Redis once at the end. Any exception is logged and rethrown, so
     * a bad line drops the Redis write for the whole call. Pushes already sent for earlier lines
     * stay sent.
     */
    @Override
    public void handleRTLog(JSONObject rtLogs) throws Exception {
        List<EleTransaction> eleLogList = new ArrayList<EleTransaction>();
        Iterator<String> logKeys = rtLogs.keys();
        try {
	        while (logKeys.hasNext()) {
	            String devSn = logKeys.next();
	            // Serials with no cached device detail are skipped, and their lines are dropped.
	            JSONObject detailDevInfo = EleRedisHandle.getDetailDevSn(devSn);
	            if (detailDevInfo != null) {
	            	
	            	JSONObject devFunOpts = EleRedisHandle.getDevExtendOption(devSn);
	            	JSONObject devEvent = EleRedisHandle.getAllEvent(devSn);
	            	int devId = detailDevInfo.getInt("id");
            		boolean isSupportLogId = false;
            		// Only the string "1" turns the log-index key on; an absent option leaves it
            		// off.
            		if (devFunOpts.has("LogIDFunOn")) {
            			isSupportLogId = "1".equals(devFunOpts.get("LogIDFunOn"));
            		}
	            	// Trimming first keeps a trailing CRLF from adding an empty element; blank
	            	// lines are skipped below.
	            	String[] logsStrArray = rtLogs.getString(devSn).trim().split("\r\n");
	            	
	            	for (String log : logsStrArray) {
	            		if (StringUtils.isNotEmpty(log)) {
	            			EleTransaction eleTransaction = new EleTransaction();
	            			eleTransaction.setAreaName(detailDevInfo.has("areaName") ? detailDevInfo.getString("areaName") :"");
	            			eleTransaction.setDevId(detailDevInfo.getInt("id"));
	            			eleTransaction.setDevSn(devSn);
	            			eleTransaction.setDevAlias(detailDevInfo.getString("alias"));
			                String[] tempLogStrArray = log.trim().split("\t");
			                String[] tempFieldStr = null;
			                Map<String, String> fieldMap = new HashMap<String, String>();
			                
			                for (String fieldStr : tempLogStrArray) {
			                    // The limit of 2 keeps any '=' inside a value. A field with no '='
			                    // has no second element, and the resulting exception aborts the
			                    // whole call.
			                    tempFieldStr = fieldStr.split("=", 2);
			                    fieldMap.put(tempFieldStr[0], tempFieldStr[1]);
			                }
	
			                String logTime = fieldMap.get("time");
			                // The device time must match this pattern and is read in the server's
			                // default zone. A parse failure aborts the call.
			                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(logTime);
			                eleTransaction.setEventTime(new Timestamp(date.getTime()));
			                // createTime comes from the server clock, while eventTime is the
			                // device's own time.
			                eleTransaction.setCreateTime (new Timestamp(new Date().getTime()));	                
			                
			                String eventName = "";
			                // An empty event field becomes -1. Names are looked up under the
			                // number as text, e.g. eventNo 27 under "27".
			                short eventNo = !"".equals(fieldMap.get("event")) ? Short.parseShort(fieldMap.get("event")) : -1;
	
			                try{
			                	eventName = devEvent.getString(eventNo + "");
	                        }catch (Exception e){
	                        	// A missing name, or any other lookup failure, yields the
	                        	// undefined label with the number in angle brackets.
	                        	eventName = EleConstUtil.EVENT_NO_UNDEFINED + "<" + eventNo + ">";
	                        }
			                
			                eleTransaction.setEventName(eventName);
			                eleTransaction.setEventNo(eventNo);

			                String verifyModeNo = fieldMap.get("verifytype");
			                // A value of "0" for pin or cardno means none and is stored as blank.
			                String pin = !"0".equals(fieldMap.get("pin")) ? fieldMap.get("pin") : "";
			                String cardNo = "";
			                if(fieldMap.containsKey("cardno")){
			                	cardNo = !"0".equals(fieldMap.get("cardno")) ? fieldMap.get("cardno") : "";
			                }
			                // Missing linkid, linkevent or alarmtype fields are passed on as the
			                // FUNCTION_UNSUPPORT sentinel.
			                int linkId = fieldMap.containsKey("linkid") ? Integer.valueOf(fieldMap.get("linkid")) : EleConstUtil.FUNCTION_UNSUPPORT;
			                int linkEvent = fieldMap.containsKey("linkevent") ? Integer.valueOf(fieldMap.get("linkevent")) : EleConstUtil.FUNCTION_UNSUPPORT;
			                int alarmType = fieldMap.containsKey("alarmtype") ? Integer.valueOf(fieldMap.get("alarmtype")) : EleConstUtil.FUNCTION_UNSUPPORT;
			                 
			                // The returned map is read key by key, each with a fallback. Its
			                // cardNo and verifyModeNo replace the values parsed from the log line.
			                Map<String, Object> dataMap = EleTransactionUtil.getEventTypeDataRT(devSn, devId, eventNo, verifyModeNo, pin, cardNo, linkId, linkEvent, alarmType);
			                String deptName = dataMap.containsKey("deptName") ? dataMap.get("deptName").toString() : "";
			                cardNo = dataMap.containsKey("cardNo") ? dataMap.get("cardNo").toString() : "";
			                int eventPointType = dataMap.containsKey("eventPointType") ? (Integer)dataMap.get("eventPointType") : EleConstUtil.EVENT_POINT_TYPE_NONE;
			                String description = dataMap.containsKey("description") ? dataMap.get("description").toString() : "";
			                verifyModeNo = dataMap.containsKey("verifyModeNo") ? dataMap.get("verifyModeNo").toString() : verifyModeNo;
			                // When no name is resolved, the label shows the verify mode number in
			                // angle brackets.
			                String verifyModeName = dataMap.containsKey("verifyModeName") ? dataMap.get("verifyModeName").toString() : (ConstUtil.VERIFY_MODE_UNDEFINED + "<" + verifyModeNo + ">");
			                String addrNo = dataMap.containsKey("addrNo") ? dataMap.get("addrNo").toString() : "";
			                
			                eleTransaction.setName(dataMap.containsKey("name") ? dataMap.get("name").toString() : "");
			                eleTransaction.setLastName(dataMap.containsKey("lastName") ? dataMap.get("lastName").toString() : "");
			                eleTransaction.setPin(dataMap.containsKey("pin") ? dataMap.get("pin").toString() : "");
			                eleTransaction.setCardNo(cardNo);
			                eleTransaction.setDeptName(deptName);
			                // verifyModeNo must be numeric text at this point, either from the map
			                // or from the log.
			                eleTransaction.setVerifyModeNo(Short.parseShort(verifyModeNo));
			                eleTransaction.setVerifyModeName(verifyModeName);
			                eleTransaction.setDescription(description);
		            		
			                // A missing eventaddr gives -1. A non-empty addrNo from the map
			                // overrides the device's address.
			                int eventAddr = fieldMap.containsKey("eventaddr") ? Integer.parseInt(fieldMap.get("eventaddr")) : -1;
			                if (!"".equals(addrNo))
			                    eventAddr = Integer.parseInt(addrNo);
			                Map<String, String> eventPointMap = this.getEventPointInfo(devId, eventPointType, eventAddr);
			                // getEventPointInfo returns the id as text, so it is parsed back to an
			                // int here.
			                int eventPointId = Integer.parseInt(eventPointMap.get("eventPointId"));
			                String eventPointName = eventPointMap.get("eventPointName");
			                

			                eleTransaction.setEventPointType((short)eventPointType);
			                eleTransaction.setEventPointId(eventPointId);
			                eleTransaction.setEventPointName(eventPointName);
			                
			                String readerName = "";
			                // A reader name is set only when the line carries inoutstatus and the
			                // event is outside NOT_RELATED_TO_READER_FILTER. The reader is found
			                // by device, not by address.
			                if (fieldMap.containsKey("inoutstatus") && !EleConstUtil.NOT_RELATED_TO_READER_FILTER.contains((int) eventNo)){
		                        EleReader eleReader = eleReaderBiz.findUniqueByProperty("device.id", devId);
		                        if (Validator.isNotNull(eleReader))
		                            readerName = eleReader.getName();
			                }
			                eleTransaction.setReaderName(readerName);
			                
			                StringBuffer uniqueKey = new StringBuffer();
			                // With log IDs on, the key is serial, index and event time.
			                // Timestamp.toString adds ".0", e.g. "ABC_15_<time>.0", which
			                // insertTransRecord depends on.
			                if (isSupportLogId && fieldMap.containsKey("index")) {
			                	Integer index = Integer.parseInt(fieldMap.containsKey("index") ? fieldMap.get("index") : fieldMap.get("Index"));
		            			uniqueKey.append(devSn).append("_").append(index).append("_").append(eleTransaction.getEventTime());
		            			eleTransaction.setLogId(index);
			                } else if (EleConstUtil.CARD_PERSON_REPEATED_EVENT_FILTER.contains((int) eventNo)) {
		            			uniqueKey.append(eleTransaction.getDevSn()).append("_")
									.append(eleTransaction.getEventTime()).append("_")
									.append(eventNo).append("_")
									.append(eleTransaction.getVerifyModeNo()).append("_")
									.append(eleTransaction.getCardNo()).append("_")
									.append(eleTransaction.getEventPointType()).append("_")
									.append(eleTransaction.getEventPointId()).append("_")
									.append(eleTransaction.getTriggerCond()==null?"":eleTransaction.getTriggerCond());
			                } else {
			                	uniqueKey.append(eleTransaction.getDevSn()).append("_")
									.append(eleTransaction.getEventTime()).append("_")
									.append(eventNo).append("_")
									.append(eleTransaction.getVerifyModeNo()).append("_")
									.append(eleTransaction.getPin()).append("_")
									.append(eleTransaction.getCardNo()).append("_")
									.append(eleTransaction.getEventPointType()).append("_")
									.append(eleTransaction.getEventPointId()).append("_")
									.append(eleTransaction.getTriggerCond()==null?"":eleTransaction.getTriggerCond());
			                }
			                eleTransaction.setUniqueKey(uniqueKey.toString());
	                        // The record joins the list before the pushes, so linkage records
	                        // built below come after it.
	                        eleLogList.add(eleTransaction);
	             
	                        // 实时事件推送
	                        eleRTMonitorBiz.addRTEventToClient(eleTransaction);
	                        // 推送广播屏
	                        this.sendDataToPanelBoard(eleTransaction);

                            // When triggerGlobalLinkage is "true", buildGLinkageRecord returns the
                            // list that replaces eleLogList, carrying the extra linkage records.
                            Map<String, String> retMap = eleGlobalLinkageBiz.globalLinkage(devId, Integer.parseInt(eventNo +""), eleTransaction);
                            if("true".equals(retMap.get("triggerGlobalLinkage"))) {
                                // 触发联动记录产生
                                eleLogList = EleTransactionUtil.buildGLinkageRecord(eleTransaction, retMap, eleLogList);
                            }

	                        // 邮件提醒
	                        if (null != pin && !"".equals(pin.trim())) {
	                            String attachments = ""; // 附件
	                            String content = String.format(EleConstUtil.MAIL_CONTENT_FORMAT,
	                                    eleTransaction.getEventTime(),
	                                    eleTransaction.getAreaName(),
	                                    eleTransaction.getDevAlias(),
	                                    eleTransaction.getEventPointName(),
	                                    eleTransaction.getEventName(),
	                                    eleTransaction.getCardNo(),
	                                    eleTransaction.getName(),
	                                    eleTransaction.getReaderName(),
	                                    eleTransaction.getVerifyModeName()); // 正文

	                            // Mail is queued only when the resolved person has a non-empty
	                            // email and isSendEmail is the string "true".
	                            if (dataMap.get("email") != null && !dataMap.get("email").equals("") && dataMap.get("isSendEmail").equals("true")) {
	                                // 已设置邮箱且启用邮件提醒
	                                String subject = eleTransaction.getEventName();
	                                JSONObject tempJson = new JSONObject();
	                                tempJson.put("MEDIA_RECEIVER", dataMap.get("email"));
	                                tempJson.put("MEDIA_SUBJECT", subject);
	                                tempJson.put("MEDIA_ATTATCHMENTS", attachments);
	                                tempJson.put("MEDIA_CONTENT", content);
	                                // MEDIA_SEND_COUNT starts at 0 for every new message.
	                                tempJson.put("MEDIA_SEND_COUNT", 0);

	                                BaseMail mail = new BaseMail(dataMap.get("email").toString(), subject, content, attachments, new Timestamp(System.currentTimeMillis()), null, BaseConstUtil.SEND_WAIT);
	                                baseMailBiz.save(mail);
	                                // The id is known only after save, which is why the row is
	                                // stored before the queue entry is built.
	                                tempJson.put("MEDIA_ID", mail.getId());

	                                // rpush appends to the tail of the MAIL_QUEUE list.
	                                EleRedisUtil.rpush("MAIL_QUEUE", tempJson.toString());
	                            }
	                        }
	                    }
	            	}
	            }
	        }
	        // One Redis write covers every device in the call, linkage records included.
	        EleRedisHandle.putEleTransactions(eleLogList);
        } catch (Exception e) {
        	logger.error("ele event process error:", e);
        	throw e;
        }
        
    }
    
    /**
     * Builds one JSON message and broadcasts it to every websocket session. Any exception is
     * logged and swallowed, so a failed broadcast never stops handleRTLog.
     */
    public void sendDataToPanelBoard(EleTransaction eleTransaction) {
        try {

            JSONObject retJson = new JSONObject();
            if( eleTransaction.getEventNo().shortValue() == 0X1B ) {
                // 事件27：显示卡号
                retJson.put("personName", eleTransaction.getCardNo());
            }else if(StringUtils.isNotBlank(eleTransaction.getPin())){
                String name = "";
                if(Validator.isNotNull(eleTransaction.getName()) || Validator.isNotNull(eleTransaction.getLastName())){
                    // Language pack 1 shows the first name only; other packs join first and last
                    // names. E.g. pin "1001", name "Ann", lastName "Lee" gives "1001(Ann Lee)".
                    name = (eleTransaction.getName() + (LicenseCheckUtil.getLanguagePack() == 1 ? "" : (" " + eleTransaction.getLastName()))).trim();
                    name = "(" + name + ")";
                }
                retJson.put("personName", eleTransaction.getPin() + name);
            }else{
                // Records with no pin show the device alias in place of a person.
                retJson.put("personName", eleTransaction.getDevAlias());
            }
            retJson.put("eventPointName", eleTransaction.getEventPointName());
            retJson.put("eventName", eleTransaction.getEventName());
            // Level 0 maps to normal, 1 to warning, and any other value to alarm.
            retJson.put("status", (eleTransaction.getEventLevel()).intValue() == 0 ? "normal" : ((eleTransaction.getEventLevel()).intValue() == 1 ? "warning" : "alarm"));
            retJson.put("eventTime", eleTransaction.getEventTime());
            retJson.put("pin", eleTransaction.getPin());

            BaseWebSocket.sendAllMsg(retJson.toString());
        } catch (Exception e) {
            logger.error("acc transaction send to panel board exception", e);
        }
    }
    

    /**
     * For reader points, address 0 means the device's own reader, and any other address is a floor
     * number on that device. Aux-input points match on auxNo. Other types, or no match, give id
     * EVENT_POINT_TYPE_NONE and an empty name. The id is returned as a string.
     */
    @Override
    public  Map<String, String> getEventPointInfo(int devId, int eventPointType, int eventAddr) {
        Map<String, String> dataMap = new HashMap<String, String>();
        String eventPointName = "";
        int eventPointId = EleConstUtil.EVENT_POINT_TYPE_NONE;

        if (eventPointType == EleConstUtil.EVENT_POINT_TYPE_READER){
            if (eventAddr == 0) {
                // 系统默认读取点
                EleReader reader = eleReaderBiz.findUniqueByProperty("device.id", devId);
                if(reader != null){
                    eventPointName = reader.getName();
                    eventPointId = reader.getId();
                }
            } else {
                // The address is cast to short to match the floorNo property; values outside the
                // short range wrap.
                EleFloor eleFloor = eleFloorBiz.findUniqueByProperties(new String[]{"floorNo", "device.id"}, new Object[] {(short)eventAddr, devId});
                if (Validator.isNotNull(eleFloor)){
                    eventPointName = eleFloor.getName();
                    eventPointId = eleFloor.getId();
                }
            }
        }else if(eventPointType == EleConstUtil.EVENT_POINT_TYPE_AUX_IN){
            EleAuxIn auxIn = eleAuxInBiz.findUniqueByProperties(new String[]{"auxNo", "device.id"}, new Object[] {(short)eventAddr, devId});
            if(Validator.isNotNull(auxIn)){
                eventPointName = auxIn.getName();
                eventPointId = auxIn.getId();
            }
        }

        dataMap.put("eventPointId", String.valueOf(eventPointId));
        dataMap.put("eventPointName", eventPointName);

        return dataMap;
    }

    /**
     * Moves cached records from Redis into the table. As many records as were read are removed
     * once the insert worked; a failed batch is logged and stays cached for the next pass.
     */
    @Override
    public void saveEleTransactionHandle() throws Exception {
        List<EleTransaction> eleTransactions = EleRedisHandle.getEleTransactions();
        if(Validator.isNotNull(eleTransactions)){
        	try {
	        	dao.addBatchTransaction(eleTransactions);
	            EleRedisHandle.removeTransactionRecord(eleTransactions.size());
        	} catch (Exception e) {
        		// The exception is not rethrown, so the caller keeps running and the records stay
        		// cached.
        		logger.error("-----------------------------------get eletransaction error message:" + e.getMessage(), e);
        	}
        }
    }

	/**
	 * Joins eight fields with "_" in a fixed order, e.g. cardNo "123" and pin "1001" start
	 * "123_1001_…". getString throws when any field is missing. The order differs from the unique
	 * key built in handleRTLog.
	 */
	@Override
	public String getTransactionLogTag(JSONObject transactionJson) throws Exception {
		StringBuffer key = new StringBuffer();
		key.append(transactionJson.getString("cardNo"))
			.append("_").append(transactionJson.getString("pin"))
			.append("_").append(transactionJson.getString("eventNo"))
			.append("_").append(transactionJson.getString("eventTime"))
			.append("_").append(transactionJson.getString("sn"))
			.append("_").append(transactionJson.getString("verifyModeNo"))
			.append("_").append(transactionJson.getString("eventName"))
			.append("_").append(transactionJson.getString("eventPointName"));
		return key.toString();
	}

	/**
	 * transDataMap is keyed by unique key, matched against stored keys below. The result reports
	 * count (records given), insert (records sent to batchInsert) and update (records whose key
	 * was already stored).
	 */
	@Override
	public JSONObject insertTransRecord(Map<String, Map<String, String>> transDataMap, EleDevice dev) throws Exception {
		JSONObject retJson = new JSONObject();
		// The minTimestamp entry carries the earliest time and is removed before counting, so
		// count is records only. The earliest event time replaces a value without ".0" or a later
		// one; the text before the first ".0" is the query bound.
		String minFmtDate = transDataMap.get("minTimestamp").get("minTimestamp");
		transDataMap.remove("minTimestamp");
		// LogIDFunOn controllers give the least log index, which has no ".0": their earliest event time is the bound
		for (Map<String, String> trans : transDataMap.values()) {
			// Example: a minTimestamp with no ".0" is replaced by the first record's time_second,
			// and after that only earlier times replace it.
			if (minFmtDate == null || !minFmtDate.contains(".0") || trans.get("time_second").compareTo(minFmtDate) < 0) {
				minFmtDate = trans.get("time_second");
			}
		}
		int count = transDataMap.size();
		retJson.put("count", count);
		// Cutting at the first ".0" drops the fraction that Timestamp.toString adds, so the query
		// bound has whole-second precision.
		List<?> transactionList =  dao.getUniqueBySnAndEventTime(dev.getSn(), minFmtDate.substring(0, minFmtDate.indexOf(".0")));
		// Keys already stored for this serial from the bound onward are removed, so only new
		// records are inserted.
		for (Object transUniqueKey : transactionList) {
			if (transDataMap.containsKey(transUniqueKey.toString())) {
				transDataMap.remove(transUniqueKey.toString());
			}
		}
		retJson.put("insert", transDataMap.size());
		retJson.put("update", count - transDataMap.size());
		
		// fields and getValFields are parallel. Column i takes each record's value under
		// getValFields[i], e.g. event_no comes from "eventtype", and unique_key from "unique".
		String[] fields = {"pin", "unique_key", "card_no", "area_name", "dept_name", "name", "last_name",
				"dev_id", "dev_sn", "dev_alias", "event_no", "event_name", "event_point_id", "event_point_name",
				"event_point_type", "reader_name", "description", "verify_mode_no", "verify_mode_name", "event_time", "create_time"};
		String[] getValFields = {"pin", "unique", "cardno", "area", "deptName", "name", "lastName", "devId", "devSn", "devAlias", "eventtype",
				"eventName", "eventPointId", "eventPointName", "eventPointType", "readerName", "description", "verifyModeNo", "verifyModeName",
				"time_second", "createTime"};
		dao.batchInsert("ele_transaction", fields, getValFields, transDataMap);
		getValFields = null;
		fields = null;
		return retJson;
	}

	/**
	 * This method and the ones down to findByEventTime delegate to the DAO without logic of their
	 * own.
	 */
	@Override
	public String getTransDataHqlByParam(String queryConditions) {
		return dao.getTransDataHqlByParam(queryConditions);
	}
	
	@Override
	public List<Object[]> getCurrIssueCardNoByFloorId(String timeNow, String floorIds) {
		return dao.getCurrIssueCardNoByFloorId(timeNow, floorIds);
	}
	
	@Override
	public List<?> getIssuedCardNo(Object[] obj) {
		return dao.getIssuedCardNo(obj);
	}

	@Override
	public List<EleTransaction> getEleTransactionByLimit(int count) {
		
		return dao.getEleTransactionByLimit(count);
	}

	@Override
	public List<EleTransaction> getTransactionByDevIdScope(List<Integer> devId) {
		return dao.getTransactionByDevIdScope(devId);
	}

	@Override
	public List<Object> findByEventTime(Date beginTime, Date endTime) {
		return dao.findByEventTime(beginTime ,endTime);
	}

	/**
	 * Counts today's events by hour into 24 slots, from the first moment to the last moment of the
	 * current day.
	 */
	@Override
	public List<Integer> getDayEvent() {
		Date beginTime = BaseTimeUtil.getTodayBeginTime();
		Date endTime = BaseTimeUtil.getTodayEndTime();
		List<Object> listTrans = findByEventTime(beginTime,endTime);
		List<Integer> todayEvent = new ArrayList<Integer>();
		for(int i =0;i<24;i++){
			todayEvent.add(0);
		}
		for(Object trans:listTrans){
			Timestamp time = (Timestamp)trans;
			// findByEventTime must return Timestamps here. The hour is taken in the JVM's default
			// zone, e.g. an event at 14:05 increments slot 14.
			todayEvent.set(time.getHours(), todayEvent.get(time.getHours())+1);
		}
		
		return todayEvent;
	}

	/**
	 * Appends one JSON object per record from dao.getTopEvent to the caller's array and returns
	 * that same array. The personName rules follow sendDataToPanelBoard, but the name parts are
	 * trimmed and empty names get no parentheses.
	 */
	@Override
	public JSONArray getTopEvent(JSONArray  jsonArray) {
		try {
			List<EleTransaction> eleTransactionList = dao.getTopEvent();
			for(EleTransaction trans : eleTransactionList){
				JSONObject retJson = new JSONObject();
				
				retJson.put("eventTime", trans.getEventTime());
				retJson.put("areaName", trans.getAreaName());
				retJson.put("devAlias", trans.getDevAlias());
				retJson.put("eventPointName", trans.getEventPointName());
				retJson.put("eventName", trans.getEventName());
				retJson.put("cardNo", trans.getCardNo());
				
				if( trans.getEventNo().shortValue() == 0X1B ) {
                    // 事件27：显示卡号
                    retJson.put("personName", trans.getCardNo());
	            }else if(StringUtils.isNotBlank(trans.getPin())){
	                String name = "";
	                String firstName = "";
	                String lastName = "";
	                
	                if(StringUtils.isNotBlank(trans.getName())){
	                	firstName = trans.getName().trim();
	                }
	                if(StringUtils.isNotBlank(trans.getLastName())){
	                	lastName = trans.getLastName().trim();
	                }
	                // Outside language pack 1, first and last names are joined, e.g. "Ann" and
	                // "Lee" give "(Ann Lee)". Pack 1 shows only "(Ann)".
	                if (LicenseCheckUtil.getLanguagePack() != 1) {
	                	String nameTmp = (firstName + " " + lastName).trim();
	                	name = StringUtils.isNotBlank(nameTmp) ? "(" + nameTmp + ")" : "";
	                } else {
	                	if (StringUtils.isNotBlank(firstName))
	                		name = "(" + firstName + ")"; 
	                }
	                retJson.put("personName", trans.getPin()==null ? "":trans.getPin() + name);
	            } else {
	            	retJson.put("personName", trans.getDevAlias());
	            }
				
	            retJson.put("readerName", trans.getReaderName());
	            retJson.put("verifyModeName", trans.getVerifyModeName());
	           
	            int eventLevel=0;
	            // The level comes from the device's own configuration for this event. Without a
	            // device id, null is passed, so only the event number decides the level.
	            if(Validator.isNotNull(trans.getDevId())){
	                EleDeviceEvent devEvent = eleDeviceEventBiz.findUniqueByProperties(new String[]{"eventNo","device.id"}, new Object[] {trans.getEventNo(),trans.getDevId()});
	                eventLevel = EleMonitorUtil.getEventLevel(devEvent, trans.getEventNo().shortValue());
	            }else{
	                eventLevel = EleMonitorUtil.getEventLevel(null, trans.getEventNo().shortValue());
	            }
	            
	            retJson.put("status", (eventLevel == 0 ? "normal" : (eventLevel == 1 ? "warning" : "alarm")));
	            retJson.put("pin", trans.getPin());
				jsonArray.put(retJson);
			}
		}catch(Exception e){
			// Wraps any checked exception. Entries appended before the failure stay in the
			// caller's array.
			throw new RuntimeException(e);
		}
		return jsonArray;
	}

	
}
