/*
 * Declares device operations on EleDevice records beyond the generic base: per-client device
 * states, child serial numbers from an id string, and floor lookups.
 */
package com.zk.ele.biz.api;

import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;

import java.util.List;

/**
 * EleDevice业务接口
 * @ClassName: IEleDevApiBiz 
 */
public interface IEleDevApiBiz  extends IBaseBiz<EleDevice> {

	/**
	 * 获取设备的运行状态
	 * @throws Exception 
	 */
	List<DevOpMonitorDataBean> getAllDevState(String clientId) throws Exception ;
	
	/**
	 * 获取主设备的子设备sn
	 */
	List<String> getSnById(String ids);
	List<EleDevice> getDevByAllLevel();
	/**
	 * Takes a list of serial-number strings and returns EleFloor records.
	 */
	List<EleFloor> getFloorReaderLevelBySnScope(List<String> snScope);
}
