package com.zk.ele.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.entity.EleFloor;

import java.util.List;

/**
 * Per its doc, getIdByFloorId maps a hardware floor id to logical floor ids. It returns a List
 * because one hardware id may yield several.
 */
public interface IEleFloorBiz extends IBaseBiz<EleFloor> {

	/**
	 * <p>getIdByFloorId(根据设备ID,硬件层ID获取逻辑层ID)</p>
	 * @param  floorId
	 * @return List<Integer>
	 */
	public List<Integer> getIdByFloorId(String floorId);
	
	/**
	 * 获取脱机模式
	 *   description:
	 * @return List<EleFloor>
	 * @throws
	 */
	public List<EleFloor> getOfflineMode();
	
}
