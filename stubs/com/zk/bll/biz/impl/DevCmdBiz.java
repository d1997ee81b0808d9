/* Stand-in for the platform's com.zk.bll.biz.impl.DevCmdBiz: the controller commands the elevator module calls, queued at the device server. */
package com.zk.bll.biz.impl;

import com.zk.base.util.BaseConstUtil;
import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.entity.Device;
import com.zk.ele.resources.EleCmdRouter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

/**
 * Command texts, in the style of the module's own commands:
 * CONTROL DEVICE action=open,door=&lt;floorNo&gt;,time=&lt;seconds&gt; and action=close | normalopen | cancelalarm |
 * enablenormalopen | disablenormalopen with door=&lt;floorNo&gt;; CONTROL DEVICE action=reboot;
 * SET OPTIONS MThreshold=&lt;n&gt;; SET OPTIONS DateTime=&lt;yyyy-MM-dd HH:mm:ss&gt;.
 * Control commands and the threshold are immediate (callers await their results), the clock is queued.
 */
public class DevCmdBiz implements IDevCmdBiz {
    private static final Logger logger = Logger.getLogger(DevCmdBiz.class);

    public DevCmdBiz() {
    }

    public int cancelAlarm(String module, Device device, int floorNo) {
        return control(module, device, "cancelalarm", floorNo);
    }

    public int close(String module, Device device, int floorNo) {
        return control(module, device, "close", floorNo);
    }

    public int disableNormalOpenTimeZone(String module, Device device, int floorNo) {
        return control(module, device, "disablenormalopen", floorNo);
    }

    public int enableNormalOpenTimeZone(String module, Device device, int floorNo) {
        return control(module, device, "enablenormalopen", floorNo);
    }

    public int normalOpen(String module, Device device, int floorNo) {
        return control(module, device, "normalopen", floorNo);
    }

    public int open(String module, Device device, int floorNo, int interval) {
        return sendCmd(module, device, String.format("CONTROL DEVICE action=open,door=%d,time=%d\r\n", floorNo, interval), true);
    }

    public int reboot(String module, Device device) {
        return sendCmd(module, device, "CONTROL DEVICE action=reboot\r\n", true);
    }

    public int setMThreshold(String module, Device device, int mThreshold) {
        return sendCmd(module, device, String.format("SET OPTIONS MThreshold=%d\r\n", mThreshold), true);
    }

    public int setTime(String module, Device device, Date date) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        return sendCmd(module, device, String.format("SET OPTIONS DateTime=%s\r\n", time), false);
    }

    private int control(String module, Device device, String action, int floorNo) {
        return sendCmd(module, device, String.format("CONTROL DEVICE action=%s,door=%d\r\n", action, floorNo), true);
    }

    /**
     * Queues the command for the device at the device server as the module's EleDevCmdBiz does; answers the
     * command id, -2 when the server gives none, FAILED on an error. Time segments, holidays and users go the same way.
     */
    public static int sendCmd(String module, Device<?, ?, ?> device, String cmd, boolean isImme) {
        try {
            JSONObject cmdJson = new JSONObject();
            cmdJson.put("module", module);
            cmdJson.put("sn", device.getSn());
            cmdJson.put("cmdType", isImme);
            cmdJson.put("commType", device.getCommType());
            cmdJson.put("cmd", new JSONArray().put(cmd));
            String ret = new EleCmdRouter().setCmdList(cmdJson);
            return ret == null ? -2 : Integer.parseInt(ret);
        } catch (Exception e) {
            logger.error("Exception:", e);
            return BaseConstUtil.FAILED.shortValue();
        }
    }
}
