/* Stand-in for the platform's com.zk.bll.util.BllMonitorUtil: the members the elevator module calls. */
package com.zk.bll.util;

import com.zk.bll.bean.DevRTStateBean;
import com.zk.bll.bean.MonitorClientAbstract;
import com.zk.bll.entity.DeviceEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BllMonitorUtil {
    public static int clientCount = 0;
    public static List<Map<String,? extends MonitorClientAbstract>> clientMapList = new ArrayList<Map<String,? extends MonitorClientAbstract>>();

    public BllMonitorUtil() {
    }

    public static DevRTStateBean getDevRTStateBeanBySn(String str) {
        throw new UnsupportedOperationException("BllMonitorUtil.getDevRTStateBeanBySn");
    }

    public static int getEventLevel(DeviceEvent deviceEvent, short num) {
        throw new UnsupportedOperationException("BllMonitorUtil.getEventLevel");
    }

    public static void updateClientState(MonitorClientAbstract monitorClientAbstract) {
        throw new UnsupportedOperationException("BllMonitorUtil.updateClientState");
    }
}
