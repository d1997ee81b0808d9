/*
 * Fans alarm events out to browser clients that poll for them. Each new event is appended to a
 * per-client queue for every registered client and to a shared history list, and a notice mail is
 * sent. Both structures are static, so every bean instance and thread shares them. A client id
 * seen for the first time gets a client seeded with the whole history and is answered at once. A
 * known client waits up to 9 seconds for events, then takes at most 100 of them off its queue.
 */
package com.zk.ele.biz.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.Validator;
import com.zk.ele.bean.EleMonitorClientAbstract;
import com.zk.ele.biz.IEleAlarmMonitorBiz;
import com.zk.ele.biz.IEleDevOpBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleSendNoticeBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.util.EleMonitorUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleAlarmMonitorBiz implements IEleAlarmMonitorBiz{
    
    @Autowired
    private IEleSendNoticeBiz eleSendNoticeBiz;

	@Autowired
	private IEleDevOpBiz eleDevOpBiz;
	
    @Autowired
    private IEleTransactionBiz eleTransactionBiz;

   @Autowired
	private IEleFloorBiz eleFloorBiz;
    
   @Autowired
   private IEleDeviceEventBiz eleDeviceEventBiz ;
   
    /** 各个客户端 */
    private static Map<String, AlarmEventClient> alarmEventClientMap = new ConcurrentHashMap<String, AlarmEventClient>();
    /** 所有报警事件 */
    public static List<EleTransaction> allAlarmEventList = Collections.synchronizedList(new ArrayList<EleTransaction>());
    static {
        // Adds this class's client map to the shared EleMonitorUtil list once, when the class
        // loads, so that utility can reach these clients.
        EleMonitorUtil.clientMapList.add(alarmEventClientMap);
    }
    
    /**
     * Builds a one-line text for a mail from localized labels. The type "cancelAlarm" adds the
     * operator, the current time and a header in front. Any other type, such as "alarmEvent",
     * gives only the event fields.
     */
    private String getAlarmContent(EleTransaction trans, String type) {
        StringBuffer strBuf = new StringBuffer();
        try {
            if ("cancelAlarm".equals(type)) {
                strBuf.append(ApplicationContextUtil.getValue("common_OpUser") + ": " + AuthPermUtil.getUsername()
                        + "<br/>");
                strBuf.append(ApplicationContextUtil.getValue("ele_rtMonitor_ackAlarmTime") + ": "
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "<br/>");
                strBuf.append(ApplicationContextUtil.getValue("ele_rtMonitor_alarmEvent") + ": " + "<br/>");
            }
            strBuf.append(ApplicationContextUtil.getValue("common_time") + ": " + trans.getEventTime() + ", ");
            strBuf.append(ApplicationContextUtil.getValue("common_dev_name") + ": " + trans.getDevAlias() + ", ");
            strBuf.append(ApplicationContextUtil.getValue("common_eventPoint") + ": " + trans.getEventPointName()
                    + ", ");
            strBuf.append(ApplicationContextUtil.getValue("common_eventDescription") + ": " + trans.getEventName()
                    + ", ");
            // Person and card fields appear only when present. The name is added in brackets after
            // the pin, e.g. "1001(Ann)".
            if (Validator.isNotNull(trans.getPin())) {
                strBuf.append(ApplicationContextUtil.getValue("pers_leftMenu_person") + ": " + trans.getPin()
                        + (Validator.isNotNull(trans.getName()) ? "(" + trans.getName() + ")" : "") + ", ");
            }
            if (Validator.isNotNull(trans.getCardNo())) {
                strBuf.append(ApplicationContextUtil.getValue("pers_card_cardNo") + ": " + trans.getCardNo() + ", ");
            }
        } catch (Exception e) {
            throw e;
        }
        return strBuf.toString().substring(0, strBuf.length() - 2);
    }

    /** 添加最新的报警事件 */
    @Override
    public void addAlarmEventToClient(EleTransaction trans) throws Exception {
        // Every registered client gets the event in its own queue, so each polling client sees it
        // once, independent of the others.
        for (AlarmEventClient client : alarmEventClientMap.values()) {
            client.getEleTransactionList().add(trans);
        }
        allAlarmEventList.add(trans);
        // The mail is sent before the trim below. If sendMail throws, this call ends with the
        // history untrimmed.
        eleSendNoticeBiz.sendMail(ApplicationContextUtil.getValue("ele_rtMonitor_alarmEvent"),
                this.getAlarmContent(trans, "alarmEvent"));
        // 超过10000条报警事件时，移除最早的500条
        if (allAlarmEventList.size() > 10000) {
            // This trims only once the history passes 10000 entries. For example, 10001 entries
            // drop to 9501, so it does not trim again for the next 499 events.
            for (int i = 0; i < 500; i++) {
                allAlarmEventList.remove(0);
            }
        }
    }

    /** 定义客户端 */
    private class AlarmEventClient extends EleMonitorClientAbstract {
        /**
         * Caps how many events a single poll returns.
         */
        private final int INDEX = 100;
        private List<EleTransaction> eleTransactionList = Collections.synchronizedList(new ArrayList<EleTransaction>());
        /**
         * Constructing a client is enough to register it in the static map and raise the shared
         * client count.
         */
        public AlarmEventClient(String id) {
            super(id);
            alarmEventClientMap.put(id, this);
            EleMonitorUtil.clientCount++;
        }

        public List<EleTransaction> getEleTransactionList() {
            return eleTransactionList;
        }

        @Override
        public String getServerMonitorKey() {
            return null;
        }

        @Override
        public List<EleTransaction> cutMonitorDataBeanList() {
            List<EleTransaction> monitorBeanList = null;
            if (eleTransactionList.size() > INDEX) {
                monitorBeanList = new ArrayList<EleTransaction>(eleTransactionList.subList(0, INDEX));
            } else {
                monitorBeanList = new ArrayList<EleTransaction>(eleTransactionList);
            }
            eleTransactionList.removeAll(monitorBeanList);
            return monitorBeanList;
        }
    }
    
    @Override
    public List<EleTransaction> getAlarmEventList(String clientId) throws Exception {
        AlarmEventClient client = null;
        // A first request seeds the new client with the full history and skips the wait, so the
        // page can show past alarms at once.
        if (!alarmEventClientMap.containsKey(clientId)) {
            client = new AlarmEventClient(clientId);
            client.getEleTransactionList().addAll(allAlarmEventList);
        } else {
            client = alarmEventClientMap.get(clientId);
            // 最多等待9000毫秒，每300毫秒检查一次
            for (int blockTime = 9000, onceTime = 300; blockTime > 0 && client.getEleTransactionList().size() <= 0; blockTime -= onceTime) {
                Thread.sleep(onceTime);
            }
        }
        EleMonitorUtil.updateClientState(client);
        // Returns an empty list if the wait ran out with nothing queued.
        return client.cutMonitorDataBeanList();
    }


    
}
