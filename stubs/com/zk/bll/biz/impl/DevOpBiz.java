/* Stand-in for the platform's com.zk.bll.biz.impl.DevOpBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.biz.IDevOpBiz;
import com.zk.bll.dao.IDeviceDao;
import com.zk.common.biz.generic.BaseBiz;
import org.codehaus.jettison.json.JSONObject;

public class DevOpBiz<T, D extends IDeviceDao<T>> extends BaseBiz<T, D> implements IDevOpBiz<T> {
    protected IDevCmdBiz devCmdBiz;

    public DevOpBiz() {
    }

    public JSONObject getCmdRet(String str, int num) {
        throw new UnsupportedOperationException("DevOpBiz.getCmdRet");
    }
}
