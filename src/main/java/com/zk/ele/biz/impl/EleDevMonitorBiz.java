/*
 * Elevator device monitoring service built on the generic DevMonitorBiz. It injects the elevator
 * device service into the inherited deviceBiz field. It clears a device's queued commands by
 * passing its serial number to the command router. Failures there are logged, not rethrown.
 */
package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.DevMonitorBiz;
import com.zk.ele.biz.IEleDevMonitorBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.dao.IEleDevMonitorDao;
import com.zk.ele.entity.EleDevMonitor;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.resources.EleCmdRouter;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleDevMonitorBiz extends DevMonitorBiz<EleDevice, EleDevMonitor, IEleDevMonitorDao>  implements IEleDevMonitorBiz{
	
	@Autowired
	public void setDeviceBiz(IEleDeviceBiz eleDeviceBiz) {
		// Fills the field inherited from DevMonitorBiz, so base-class logic works against elevator
		// devices.
		this.deviceBiz = eleDeviceBiz;
	}

	private static final Logger logger = Logger.getLogger(EleDevMonitorBiz.class);

	/**
	 * 清除设备在设备通讯服务中排队的命令
	 */
	@Override
	public void clearCmdCache(String devSn) {
		try {
			JSONObject snJson = new JSONObject();
			snJson.put("sn", devSn);
			// The router receives a JSON object with only "sn" and removes the commands queued for
			// that device.
			new EleCmdRouter().delRedisCmd(snJson);
		} catch (Exception e) {
			// Errors are swallowed after logging, so callers cannot tell whether the queue was
			// cleared.
			logger.error("Exception:", e);
		}
	}

}
