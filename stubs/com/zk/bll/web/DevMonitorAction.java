/* Stand-in for the platform's com.zk.bll.web.DevMonitorAction: the device monitor page's data. */
package com.zk.bll.web;

import com.zk.bll.biz.IDevMonitorBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.bll.entity.Device;
import com.zk.common.web.CrudAction;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class DevMonitorAction<T, B extends IDevMonitorBiz<T>> extends CrudAction<T, B> {
    private static final Logger logger = Logger.getLogger(DevMonitorAction.class);

    protected IDeviceBiz deviceBiz;

    public DevMonitorAction() {
    }

    /**
     * Writes {"ret":"ok","data":[{id, sn, alias, connect, cmdCount}, …]}: each device with its connection state
     * and the number of its commands waiting at the device server.
     */
    public void getDevMonitorInfo(String module, String clearCmdCachePermission, String clientId) {
        try {
            JSONArray rows = new JSONArray();
            for (DevOpMonitorDataBean bean : biz.getDevOpMonitorDataBeanList(module, clientId)) {
                Device<?, ?, ?> device = bean.getDevice();
                rows.put(new JSONObject().put("id", device.getId()).put("sn", device.getSn()).put("alias", device.getAlias())
                        .put("connect", bean.getDevOpState().getConnect()).put("cmdCount", bean.getDevOpState().getCmdCount()));
            }
            writerRetData("ok", null, rows);
        } catch (Exception e) {
            logger.error("Exception:", e);
            writerRetResult("400", "${common_op_failed}");
        }
    }
}
