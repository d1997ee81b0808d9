/*
 * Turns raw device event data into keyed maps and entity records, and builds the field filter tree
 * for the event page. getDataMapByPull parses a comma-separated pulled table whose first row is
 * the header. It enriches each row through getEventTypeData and the shared transaction and reader
 * services, then stores it under a uniqueness key together with a cursor entry for the smallest
 * time or log index. getEventTypeDataRT runs the same classification for real-time events, taking
 * an explicit alarm type. The two service fields are resolved from the application context when
 * the class loads, so that context must exist before any method here runs.
 */
package com.zk.ele.util;

import com.zk.auth.util.AuthPermUtil;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.PageUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.biz.impl.EleReaderBiz;
import com.zk.ele.biz.impl.EleTransactionBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleReader;
import com.zk.ele.entity.EleTransaction;
import com.zk.pers.util.PersPersonUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

/**
 * [实时事件工具类]
 * 
 */
public class EleTransactionUtil {

    private static final Logger logger = Logger.getLogger(EleTransactionUtil.class);

    /**
     * Resolved once at class initialization and shared by every static method; it performs event
     * point, person and card lookups and the tree query.
     */
    private static IEleTransactionBiz eleTransactionBiz = ApplicationContextUtil.getContext()
            .getBean(EleTransactionBiz.class);

    /**
     * Used only to look up the reader name of the device that produced an event.
     */
    private static IEleReaderBiz eleReaderBiz = ApplicationContextUtil.getContext()
            .getBean(EleReaderBiz.class);

    /**
     * 将实时事件转换成Map集合
     * 
     * @param tableData 实时事件拉取的原始数据
     * @param dev 设备
     * @param areaName 父区域名称拼接
     * @return Map<String, Map<String, String>> 返回Map集合
     * @throws Exception 抛出异常
     */
    public static Map<String, Map<String, String>> getDataMapByPull(String tableData, EleDevice dev, String areaName)
            throws Exception {
        // Keyed by each event's unique key, plus one extra "minTimestamp" entry holding the pull
        // cursor, so callers must separate that entry from the events.
        Map<String, Map<String, String>> retMap = new HashMap<String, Map<String, String>>();
        // StringUtils.split treats '\r' and '\n' as separators and merges adjacent ones, so both
        // CRLF and LF tables work and blank lines are dropped.
        String[] recordArr = StringUtils.split(tableData, "\r\n");
        Timestamp minTimestamp = null; // 本次拉取的事件最小时间
        String minLogId = null; // 本次拉取的事件最小log_id
        List<String> headList = new ArrayList<String>();
        // The header row must exist: an empty table fails here with an index error, before the
        // later length check is reached.
        String[] headArray = recordArr[0].split(","); // 放置头部
        for (String head : headArray) {
            // Lowercased so that the fixed names compared below ("time_second", "cardno",
            // "eventtype", "doorid", "index") match whatever casing the device sends.
            headList.add(head.toLowerCase());
        }
        int devId = dev.getId();
        // Decides the cursor: with log ID support the smallest "index" is tracked; otherwise the
        // earliest event time is tracked.
        boolean isSupportLogId = EleDeviceUtil.isSupportFun(dev.getSn(), "LogIDFunOn");
        Timestamp currentTime = new Timestamp(System.currentTimeMillis());
        // One creation time is shared by every record of this pull.
        String createTime = EnvironmentUtil.fmtLongDate(currentTime); // 拉取事件入库时间
        String sn = dev.getSn();
        String[] infoArr = null;
        Map<String, String> tempMap = null;
        Map<String, Object> eventPersonMap = null;
        Map<String, String> eventPointMap = null;
        int len = recordArr.length;
        // Starts at 1 because row 0 is the header.
        for (int i = 1; i < len; i++) {// 去掉头
            tempMap = new HashMap<String, String>();
            infoArr = recordArr[i].split(",");
            int innerLen = infoArr.length;
            // Values are matched to header names by position; a row with more fields than the
            // header makes headList.get throw.
            for (int j = 0; j < innerLen; j++) {
                String headStr = headList.get(j);
                if (headStr.equals("time_second")) {
                    // Stored as the string form of the converted Timestamp, and that form also
                    // goes into the unique key.
                    tempMap.put(headStr, EleDataUtil.transformTime(infoArr[j]).toString());
                    if (!isSupportLogId) { // 不支持通讯序号，取所有事件中的最小时间
                        // The first time seen seeds the minimum, and later rows replace it
                        // according to compareTime.
                        minTimestamp = minTimestamp == null ? EleDataUtil.transformTime(infoArr[j]) : minTimestamp;
                        // 比较取小
                        minTimestamp = EleDataUtil.compareTime(minTimestamp, EleDataUtil.transformTime(infoArr[j])) >= 0 ? EleDataUtil
                                .transformTime(infoArr[j]) : minTimestamp;
                    }
                } else if (headStr.equals("cardno") || headStr.equals("pin") // 卡号或PIN为0时置空
                        ) {
                    // A value of "0" means no card or PIN, so it becomes empty and
                    // getEventTypeData then treats it as absent.
                    tempMap.put(headStr, infoArr[j].equals("0") ? "" : infoArr[j]);
                } else {
                    tempMap.put(headStr, infoArr[j]);
                    if (isSupportLogId) {
                        // Indexes are compared as integers: for "105", "98" and "120" the result
                        // is "98", where a string comparison would give "105". A non-numeric index
                        // throws NumberFormatException.
                        if (headStr.equals("index")) {
                            // 拉取到数据时存最小的index
                            minLogId = minLogId == null ? infoArr[j] : minLogId;
                            // 比较取小
                            minLogId = Integer.parseInt(minLogId) > Integer.parseInt(infoArr[j]) ? infoArr[j]
                                    : minLogId;
                        }
                    }
                }
                headStr = null;
            }
            // Every row needs a numeric eventtype and doorid, or parsing throws and the whole pull
            // fails.
            int eventType = Integer.valueOf(tempMap.get("eventtype"));
            String eventPointName = "";
            eventPersonMap = getEventTypeData(Integer.parseInt(tempMap.get("eventtype")), tempMap.get("verified"),
                    tempMap.get("pin"), tempMap.get("cardno"), dev.getSn(), devId);
            // The point type chosen by getEventTypeData and the row's door id together select the
            // event point, whose id and name are copied below.
            eventPointMap = eleTransactionBiz.getEventPointInfo(devId,
                    Integer.parseInt(eventPersonMap.get("eventPointType") + ""), Integer.parseInt(tempMap.get("doorid")));
            tempMap.put("verifyModeNo", (String) eventPersonMap.get("verifyModeNo"));
            tempMap.put("verifyModeName", (String) eventPersonMap.get("verifyModeName")); // 根据序号匹配成名称
            tempMap.put("area", areaName);
            tempMap.put("devId", String.valueOf(devId));
            tempMap.put("devSn", sn);
            tempMap.put("devAlias", dev.getAlias());
            tempMap.put("eventPointType",
                    eventPersonMap.containsKey("eventPointType") ? eventPersonMap.get("eventPointType").toString()
                            : "");
            tempMap.put("description",
                    eventPersonMap.containsKey("description") ? eventPersonMap.get("description").toString() : "");
            tempMap.put("name", eventPersonMap.containsKey("name") ? eventPersonMap.get("name").toString() : "");
            tempMap.put("lastName",
                    eventPersonMap.containsKey("lastName") ? eventPersonMap.get("lastName").toString() : "");
            tempMap.put("deptName",
                    eventPersonMap.containsKey("deptName") ? eventPersonMap.get("deptName").toString() : "");
            tempMap.put("eventPointId", eventPointMap.get("eventPointId"));
            tempMap.put("createTime", createTime);
            // Event type 206 keeps its event point id but leaves the point name empty.
            if (eventType != 206) {
                eventPointName = eventPointMap.get("eventPointName");
            }
            tempMap.put("eventPointName", eventPointName);
            tempMap.put("eventName",
                    EleRedisHandle.getEventName(dev.getSn(), String.valueOf(tempMap.get("eventtype"))));
            String readerName = "";
            // Events in the not-related-to-reader set skip the reader lookup, so their readerName
            // stays empty.
            if (!EleConstUtil.NOT_RELATED_TO_READER_FILTER.contains(eventType)) {
                EleReader eleReader = eleReaderBiz.findUniqueByProperty("device.id", devId);
                if (Validator.isNotNull(eleReader)) {
                    readerName = eleReader.getName(); // 门禁没有读头,该字段则为空
                }
            }
            tempMap.put("readerName", readerName); // 存在部分无读头集合的设备
            // For event type 6, the verified column is kept as the trigger condition and the card
            // number is cleared. Other types take the card number from getEventTypeData, which may
            // be hex-converted, or empty when it returns none.
            tempMap.put("triggercond", tempMap.get("eventtype").equals("6") ? tempMap.get("verified") : "");
            tempMap.put("cardno", tempMap.get("eventtype").equals("6") ? "" : (eventPersonMap.get("cardNo") != null ? eventPersonMap.get("cardNo").toString() : ""));
            StringBuffer keyStrBuf = new StringBuffer();
            // With log IDs, the key is serial_index_time, for example "SN1_57_<time>". Otherwise
            // it is built from the event's content.
            if (isSupportLogId) {
                keyStrBuf.append(sn).append("_").append(tempMap.get("index")).append("_")
                        .append(tempMap.get("time_second"));
            } else {
                /*
                 * 此类事件不以pin作为唯一键，加入cardno作为事件唯一键，保证事件不会重复
                 */
                if (EleConstUtil.CARD_PERSON_REPEATED_EVENT_FILTER.contains(eventType)) {
                    // The PIN is left out of this key; the card number makes events of these types
                    // distinct.
                    keyStrBuf.append(tempMap.get("devSn")).append("_").append(tempMap.get("time_second")).append("_")
                            .append(tempMap.get("eventtype")).append("_").append(tempMap.get("verifyModeNo"))
                            .append("_").append(eventPersonMap.get("cardNo")).append("_")
                            .append(tempMap.get("eventPointType")).append("_").append(tempMap.get("eventPointId"))
                            .append("_").append(tempMap.get("triggercond"));
                } else {
                    // Includes both PIN and card number. Two rows that match in every listed field
                    // share a key, and the later one overwrites the earlier.
                    keyStrBuf.append(tempMap.get("devSn")).append("_").append(tempMap.get("time_second")).append("_")
                            .append(tempMap.get("eventtype")).append("_").append(tempMap.get("verifyModeNo"))
                            .append("_").append(tempMap.get("pin")).append("_").append(eventPersonMap.get("cardNo"))
                            .append("_").append(tempMap.get("eventPointType")).append("_")
                            .append(tempMap.get("eventPointId")).append("_").append(tempMap.get("triggercond"));
                }
            }
            tempMap.put("unique", keyStrBuf.toString());
            // The index has already been used for the cursor and the key. It is set to null here,
            // but the map entry remains.
            tempMap.put("index", null);
            // Duplicate keys collapse into one entry, with the last row kept.
            retMap.put(keyStrBuf.toString(), tempMap); // 设备内事件唯一
            eventPointMap = null;
            tempMap = null;
            keyStrBuf = null;
            eventPersonMap = null;
        }
        // Always true at this point, because row 0 was already read. With a header-only table, the
        // cursor is the string "null" (time mode) or null (index mode).
        if (recordArr.length > 0) {
            Map<String, String> minDateTime = new HashMap<String, String>();
            if (!isSupportLogId) {
                minDateTime.put("minTimestamp", String.valueOf(minTimestamp));
                retMap.put("minTimestamp", minDateTime);
            } else {
                minDateTime.put("minTimestamp", minLogId);
                retMap.put("minTimestamp", minDateTime);
            }
            minDateTime = null;
        }
        return retMap;
    }

    /**
     * Classifies an event number. Auxiliary output and input events and the linkage event carry no
     * person data. Cancel-alarm events take a description from the alarm type carried in
     * verifyModeNo. Every other event is a reader event that resolves the person by PIN, or by
     * card number when the PIN is empty.
     */
    public static Map<String, Object> getEventTypeData(int eventNo, String verifyModeNo, String pin, String cardNo,
            String devSn, int devId) throws Exception {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        int eventPointType = EleConstUtil.EVENT_POINT_TYPE_NONE;
        String description = "";
        String addrNo = "";
        if (EleConstUtil.AUXOUT_EVENT.contains(eventNo)) { // 辅助输出点
            eventPointType = EleConstUtil.EVENT_POINT_TYPE_AUX_OUT;
        } else if (EleConstUtil.AUXIN_EVENT.contains(eventNo)) { // 辅助输入点
            eventPointType = EleConstUtil.EVENT_POINT_TYPE_AUX_IN;
        } else if (eventNo == EleConstUtil.EVENT_LINKCONTROL) {
            /* 联动事件 */
        } else if (eventNo == EleConstUtil.CANCEL_ALARM) {
            /* 取消报警 */
            eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
            // For cancel-alarm events, the verify field carries the alarm type and must be
            // numeric. A known type supplies the description and replaces the verify mode with
            // "others".
            int cancelAlarmType = Integer.parseInt(verifyModeNo);
            if (EleConstUtil.CANCEL_ALARM_VALUE.contains(cancelAlarmType)) {
                description = EleConstUtil.CANCEL_ALARM_TYPE.get(Integer.parseInt(verifyModeNo));
                verifyModeNo = EleConstUtil.VERIFY_MODE_OTHERS + "";
            }
        } else {
            eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
            dataMap.put("personInfo", true);
            // Converts the card number from base 10 to base 16 when the property pers.cardHex is
            // "1", so the card lookup and the stored record use the hex form.
            if (!"".equals(cardNo)) {
                if (PropertiesUtil.getValue("pers.cardHex").equals("1")) {
                    cardNo = PersPersonUtil.convertCardNo(cardNo, 10, 16); // 按十六进制存储
                }
            }
            // The person is found by card only when no PIN was reported, and this runs after the
            // hex conversion.
            if ("".equals(pin) && !"".equals(cardNo)) {
                pin = eleTransactionBiz.getPersonByCardNo(cardNo);
            }
            // Missing person fields default to an empty string, except email, which is copied
            // as-is and may be null.
            Map<String, String> personInfoMap = eleTransactionBiz.getPersonInfo(pin);
            dataMap.put("pin", pin);
            dataMap.put("cardNo", cardNo);
            dataMap.put("name", personInfoMap.containsKey("name") ? personInfoMap.get("name") : "");
            dataMap.put("lastName", personInfoMap.containsKey("lastName") ? personInfoMap.get("lastName") : "");
            dataMap.put("photoPath", personInfoMap.containsKey("photoPath") ? personInfoMap.get("photoPath") : "");
            dataMap.put("deptName", personInfoMap.containsKey("deptName") ? personInfoMap.get("deptName") : "");
            dataMap.put("pinName", personInfoMap.containsKey("pinName") ? personInfoMap.get("pinName") : "");
            dataMap.put("email", personInfoMap.get("email"));
        }

        // Set for every branch. verifyModeName is resolved after a cancel-alarm event may have
        // replaced the verify mode, so that event gets the name of the "others" mode.
        dataMap.put("eventPointType", eventPointType);
        dataMap.put("description", description);
        dataMap.put("verifyModeNo", verifyModeNo);
        dataMap.put("verifyModeName", EleRedisHandle.getVerifyMode(devSn, verifyModeNo));
        // Always an empty string in this method.
        dataMap.put("addrNo", addrNo);
        return dataMap;
    }

    /**
     * Same classification as getEventTypeData for real-time events. The cancel-alarm type comes
     * from alarmType unless it equals FUNCTION_UNSUPPORT, and reader events also return the
     * person's isSendEmail value.
     */
    public static Map<String, Object> getEventTypeDataRT(String devSn, int devId, int eventNo, String verifyModeNo,
            String pin, String cardNo, int linkId, int linkEvent, int alarmType) throws Exception {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        int eventPointType = EleConstUtil.EVENT_POINT_TYPE_NONE;
        String description = "";
        String addrNo = "";
        if (EleConstUtil.AUXOUT_EVENT.contains(eventNo)) { // 辅助输出点
            eventPointType = EleConstUtil.EVENT_POINT_TYPE_AUX_OUT;
        } else if (EleConstUtil.AUXIN_EVENT.contains(eventNo)) { // 辅助输入点
            eventPointType = EleConstUtil.EVENT_POINT_TYPE_AUX_IN;
        } else if (eventNo == EleConstUtil.EVENT_LINKCONTROL) {
            /* 联动事件 */
        } else if (eventNo == EleConstUtil.CANCEL_ALARM) {
            /* 取消报警 */
            eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
            // Falls back to parsing verifyModeNo only when the device reports that the alarm type
            // function is unsupported.
            alarmType = alarmType == EleConstUtil.FUNCTION_UNSUPPORT ? Integer.valueOf(verifyModeNo) : alarmType;
            if (EleConstUtil.CANCEL_ALARM_VALUE.contains(alarmType)) {
                description = EleConstUtil.CANCEL_ALARM_TYPE.get(alarmType);
                verifyModeNo = EleConstUtil.VERIFY_MODE_OTHERS + "";
            }
        } else {
            eventPointType = EleConstUtil.EVENT_POINT_TYPE_READER;
            dataMap.put("personInfo", true);
            if (!"".equals(cardNo)) {
                if (PropertiesUtil.getValue("pers.cardHex").equals("1")) {
                    cardNo = PersPersonUtil.convertCardNo(cardNo, 10, 16); // 按十六进制存储
                }
            }
            if ("".equals(pin) && !"".equals(cardNo)) {
                pin = eleTransactionBiz.getPersonByCardNo(cardNo);
            }
            Map<String, String> personInfoMap = eleTransactionBiz.getPersonInfo(pin);
            dataMap.put("pin", pin);
            dataMap.put("cardNo", cardNo);
            dataMap.put("name", personInfoMap.containsKey("name") ? personInfoMap.get("name") : "");
            dataMap.put("lastName", personInfoMap.containsKey("lastName") ? personInfoMap.get("lastName") : "");
            dataMap.put("photoPath", personInfoMap.containsKey("photoPath") ? personInfoMap.get("photoPath") : "");
            dataMap.put("deptName", personInfoMap.containsKey("deptName") ? personInfoMap.get("deptName") : "");
            dataMap.put("pinName", personInfoMap.containsKey("pinName") ? personInfoMap.get("pinName") : "");
            dataMap.put("email", personInfoMap.get("email"));
            // Copied as-is and may be null when the person map lacks it.
            dataMap.put("isSendEmail", personInfoMap.get("isSendEmail"));
        }

        dataMap.put("eventPointType", eventPointType);
        dataMap.put("description", description);
        dataMap.put("verifyModeNo", verifyModeNo);
        dataMap.put("verifyModeName", EleRedisHandle.getVerifyMode(devSn, verifyModeNo));
        dataMap.put("addrNo", addrNo);
        return dataMap;
    }

    /**
     * Builds "<localized name label>:<linkageName>;<localized conditions label>:<condition>"; for
     * example, name "L" and condition "C" give "<label>:L;<label>:C".
     */
    public static String getLinkageDescription(String condition, String linkageName) {
        return String.format("%s:%s;%s:%s", PageUtil.i18n("${common_linkIO_linkageName}"), linkageName,
                PageUtil.i18n("${common_linkIO_conditions}"), condition);
    }

    /**
     * 将JSONObject转换成实体对象
     *
     * @param entity 实体类
     * @param json JSONObject对象
     * @return
     */
    public static Object jsonToBean(Class entity, JSONObject json) throws Exception {
        // Requires an accessible no-argument constructor.
        Object obj = entity.newInstance();

        // Only fields declared on the class itself and on its direct superclass are considered.
        Field[] fields = (Field[]) ArrayUtils.addAll(entity.getDeclaredFields(), entity.getSuperclass()
                .getDeclaredFields());
        for (Field field : fields) {
            String name = field.getName();
            if (json.has(name)) {
                // Builds the setter name from the field name, for example "devAlias" becomes
                // "setDevAlias".
                String methodName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1, name.length());
                // getMethod needs a public setter taking exactly the field's type; if none exists
                // it throws, and the whole conversion fails.
                Method method = entity.getMethod(methodName, field.getType());
                if (method != null) {
                    // Only String, Integer, Short and Timestamp fields are filled; fields of any
                    // other type, including primitive int, are left at their defaults.
                    if (field.getType().equals(String.class)) {
                        method.invoke(obj, new String(json.getString(name)));
                    } else if (field.getType().equals(Integer.class)) {
                        method.invoke(obj, new Integer(json.getString(name)));
                    } else if (field.getType().equals(Short.class)) {
                        method.invoke(obj, new Short(json.getString(name)));
                    } else if (field.getType().equals(Timestamp.class)) {
                        // Timestamp.valueOf needs the JDBC format "yyyy-mm-dd
                        // hh:mm:ss[.fffffffff]" and throws on any other format.
                        method.invoke(obj, Timestamp.valueOf(json.getString(name)));
                    }
                }
            }
        }
        return obj;
    }

    /**
     * [构建全局联动实时记录] Describe
     * 
     * @param eleTransaction
     * @param retMap
     * @param eleLogList
     * @return
     */
    public static List<EleTransaction> buildGLinkageRecord(EleTransaction eleTransaction,
            Map<String, String> retMap, List<EleTransaction> eleLogList) {
        // 构建全局联动实时记录
        try {
            // Copies the source event's bean properties into a new record, which then becomes the
            // global linkage entry.
            EleTransaction eleGLinkageLog = (EleTransaction) BeanUtils.cloneBean(eleTransaction);
            // The "_0" suffix keeps the copy's unique key distinct from the source event's key.
            eleGLinkageLog.setUniqueKey(eleTransaction.getUniqueKey() + "_0");
            // Event number 300 and the name looked up for that same number in CUSTOM_EVENT_NORMAL
            // are set together.
            eleGLinkageLog.setEventNo((short) 300);
            eleGLinkageLog.setEventName(EleConstUtil.CUSTOM_EVENT_NORMAL.get(300));
            // The description and video linkage handle are overwritten only when retMap supplies
            // them; otherwise the cloned values stay.
            if (retMap.containsKey("linkageDescription")) {
                eleGLinkageLog.setDescription(retMap.get("linkageDescription").toString());
            }
            if (retMap.containsKey("vidLinkageHandle")) {
                eleGLinkageLog.setVidLinkageHandle(retMap.get("vidLinkageHandle"));
            }
            eleLogList.add(eleGLinkageLog);
        } catch (Exception e) {
            // On failure, nothing is added to the list and the caller still gets the list back.
            System.out.println("set global linkage record error:" + retMap);
            logger.error("Exception:", e);
        }
        // The caller's list is modified in place and returned.
        return eleLogList;
    }

    /**
     * 创造搜索树字段
     * 
     * @param connectHql 对应事件页面参数
     * @param request
     * @return
     */
    public static JSONObject createFieldJsonTree(String connectHql, HttpServletRequest request) {
        // Always contains "id" 0; "item" is added only when the query succeeds.
        JSONObject fieldsJson = new JSONObject();// 装字段
        try {
            String filterField = request.getParameter("filterField");// 字段名
            fieldsJson.put("id", 0);
            // 字段名直接拼入HQL，只允许合法的属性名
            if (filterField == null || !filterField.matches("[A-Za-z0-9_.]+")) {
                // A missing field name, or one with characters other than letters, digits, '_' and
                // '.', returns just the id, because the name is spliced into the HQL.
                return fieldsJson;
            }
            JSONArray fieldJsonArray = new JSONArray();
            // The HQL template's two placeholders receive the field name and the caller's
            // connecting clause, in that order.
            String hql = String.format(SQLUtil.getHQL("ele.transactionAction.getTransactionTreeData"), filterField,
                    connectHql);

            // 事件添加授权控制
            hql += AuthPermUtil.getFilterHqlByUser(EleTransaction.class, "e");
            // The window ends now and starts eventTimeScope() months from now; for a scope of -3,
            // it starts three months before the current time.
            Timestamp timestamp = new Timestamp(new Date().getTime());
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(timestamp);
            calendar.add(java.util.Calendar.MONTH, EnvironmentUtil.eventTimeScope());// 按事件时间范围推算起始时间
            // The two positional parameters are bound in this order: start time, then end time.
            hql += " and e.eventTime>=? and e.eventTime<=? order by " + filterField;
            if (EnvironmentUtil.isDevMode()) {
                System.out.println(hql);
            }
            List<?> fieldList = eleTransactionBiz.find(hql, new Object[] { new Timestamp(calendar.getTime().getTime()),
                    timestamp });
            JSONObject fieldJson = null;
            // Null and empty values are skipped, and each remaining value serves as both the node
            // id and its text.
            for (Object field : fieldList) {
                if (field != null && !"".equals(field.toString())) {
                    fieldJson = new JSONObject();
                    fieldJson.put("id", field);
                    fieldJson.put("text", field);
                    fieldJson.put("open", 1);
                    fieldJsonArray.put(fieldJson);
                }
            }
            fieldsJson.put("item", fieldJsonArray);// 字段名
            if (EnvironmentUtil.isDevMode()) {
                System.out.println(fieldsJson.toString());
            }
        } catch (Exception e) {
            // Errors are only logged; the caller receives whatever was built before the failure.
            logger.error("Exception:", e);
        }
        return fieldsJson;
    }

}
