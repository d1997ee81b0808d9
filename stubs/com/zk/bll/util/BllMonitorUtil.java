/* Stand-in for the platform's com.zk.bll.util.BllMonitorUtil: the monitor-client registry, event levels and device states. */
package com.zk.bll.util;

import com.zk.bll.bean.DevRTStateBean;
import com.zk.bll.bean.MonitorClientAbstract;
import com.zk.bll.entity.DeviceEvent;
import com.zk.common.util.Redis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

public class BllMonitorUtil {
    /** a client that has not polled for this long is dropped from the maps of clientMapList */
    private static final long CLIENT_IDLE_MS = 60 * 1000;

    public static int clientCount = 0;
    public static List<Map<String,? extends MonitorClientAbstract>> clientMapList = new ArrayList<Map<String,? extends MonitorClientAbstract>>();

    public BllMonitorUtil() {
    }

    /** the device's state as the device server keeps it in Redis DEV_RTMONITOR_STATE_&lt;sn&gt; (connect 0 when absent) */
    public static DevRTStateBean getDevRTStateBeanBySn(String sn) throws Exception {
        DevRTStateBean bean = new DevRTStateBean();
        JSONObject state = Redis.getInstance().getJson("DEV_RTMONITOR_STATE_" + sn);
        if (state != null && state.has("connect")) {
            bean.setConnect(state.getInt("connect"));
        }
        return bean;
    }

    /** the level set for the device's event, else by number: 100-199 and 28 alarm (2), other 20-99 warning (1), the rest normal (0) */
    public static int getEventLevel(DeviceEvent deviceEvent, short eventNo) {
        if (deviceEvent != null && deviceEvent.getEventLevel() != null) {
            return deviceEvent.getEventLevel();
        }
        if ((eventNo >= 100 && eventNo < 200) || eventNo == 28) {
            return 2;
        }
        return eventNo >= 20 && eventNo < 100 ? 1 : 0;
    }

    /** the client's heartbeat; clients of the registered maps idle for a minute are dropped */
    public static void updateClientState(MonitorClientAbstract client) {
        long now = System.currentTimeMillis();
        client.setLastActiveTime(now);
        for (Map<String,? extends MonitorClientAbstract> clientMap : clientMapList) {
            Iterator<? extends MonitorClientAbstract> clients = clientMap.values().iterator();
            while (clients.hasNext()) {
                if (now - clients.next().getLastActiveTime() > CLIENT_IDLE_MS) {
                    clients.remove();
                    clientCount--;
                }
            }
        }
    }
}
