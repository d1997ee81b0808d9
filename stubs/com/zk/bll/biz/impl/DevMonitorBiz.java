/* Stand-in for the platform's com.zk.bll.biz.impl.DevMonitorBiz: the device monitor rows, read from the database and Redis. */
package com.zk.bll.biz.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.biz.IDevMonitorBiz;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.bll.dao.IDevMonitorDao;
import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.bll.entity.DevOpStateBean;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.Redis;
import java.util.ArrayList;
import java.util.List;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.core.GenericTypeResolver;

public class DevMonitorBiz<E, T, D extends IDevMonitorDao<T>> extends BaseBiz<T, D> implements IDevMonitorBiz<T> {
    protected IDeviceBiz<E> deviceBiz;

    public DevMonitorBiz() {
    }

    /**
     * A row per device the current user may see: its connection state (DEV_RTMONITOR_STATE_<sn>) and the
     * number of its commands queued at the device server (list ADMS_CMD_<sn>).
     */
    public List<DevOpMonitorDataBean> getDevOpMonitorDataBeanList(String module, String clientId) {
        Class<?> deviceClass = GenericTypeResolver.resolveTypeArguments(getClass(), DevMonitorBiz.class)[0];
        List<DevOpMonitorDataBean> rows = new ArrayList<DevOpMonitorDataBean>();
        Redis redis = Redis.getInstance();
        for (Object entity : AuthPermUtil.findAllByUser(deviceClass, null)) {
            Device<?, ?, ?> device = (Device<?, ?, ?>) entity;
            JSONObject state = redis.getJson("DEV_RTMONITOR_STATE_" + device.getSn());
            int connect = state == null ? 0 : state.optInt("connect");
            rows.add(new DevOpMonitorDataBean(device, new DevOpStateBean(connect, redis.llenKey("ADMS_CMD_" + device.getSn()))));
        }
        return rows;
    }
}
