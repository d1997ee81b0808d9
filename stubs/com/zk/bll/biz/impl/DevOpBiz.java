/* Stand-in for the platform's com.zk.bll.biz.impl.DevOpBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDevOpBiz;
import com.zk.bll.dao.IDeviceDao;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.resources.EleCmdRouter;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

public class DevOpBiz<T, D extends IDeviceDao<T>> extends BaseBiz<T, D> implements IDevOpBiz<T> {
    private static final Logger logger = Logger.getLogger(DevOpBiz.class);

    protected IDevCmdBiz devCmdBiz;

    public DevOpBiz() {
    }

    /**
     * Waits up to the timeout (seconds) for the results of the commands ("id1,id2") at the device server;
     * answers {"id1":{"result":n}, …} with the ids that have one ({} when the server gives no reply).
     */
    public JSONObject getCmdRet(String cmdIds, int timeout) {
        JSONObject ret = null;
        try {
            JSONObject cmdJson = new JSONObject();
            cmdJson.put("cmdId", cmdIds);
            cmdJson.put("timeout", timeout);
            ret = new EleCmdRouter().getCmdResult(cmdJson);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return ret == null ? new JSONObject() : ret;
    }
}
