/*
 * Elevator device API service that hands device and floor lookups straight to the device API DAO
 * and reads live device states through the device monitor service. It keeps no state of its own,
 * and each method is a single delegation.
 */
package com.zk.ele.biz.impl.api;

import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.biz.IEleDevMonitorBiz;
import com.zk.ele.biz.api.IEleDevApiBiz;
import com.zk.ele.dao.api.IEleDeviceApiDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleDevApiBiz extends BaseBiz<EleDevice, IEleDeviceApiDao> implements IEleDevApiBiz {
	@Autowired
	private IEleDevMonitorBiz eleDevMonitorBiz;

	@Override
	public List<DevOpMonitorDataBean> getAllDevState(String clientId) throws Exception {
		// Passes the upper-cased module key "ELE" with the client id to the monitor service.
		return eleDevMonitorBiz.getDevOpMonitorDataBeanList("ele".toUpperCase(), clientId);
	}

	@Override
	public List<String> getSnById(String ids) {
		return dao.getSnById(ids);
	}

	@Override
	public List<EleDevice> getDevByAllLevel() {
		return dao.getDevByAllLevel();
	}

	@Override
	public List<EleFloor> getFloorReaderLevelBySnScope(List<String> devSNList) {
		return dao.getFloorReaderLevelBySnScope(devSNList);
	}

}
