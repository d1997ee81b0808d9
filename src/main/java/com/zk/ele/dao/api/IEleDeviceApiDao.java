package com.zk.ele.dao.api;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;

import java.util.List;

/**
 * 电梯设备Dao。<br>
 */
public interface IEleDeviceApiDao extends IBaseDao<EleDevice> {
	/**
	 * 根据设备ID查询sn号列表。<br>
	 * 
	 * @param ids 设备ID
	 * @return
	 */
	public List<String> getSnById(String ids);

	/**
	 * 电梯分级获取所有设备。<br>
	 * 
	 * @return
	 */
	public List<EleDevice> getDevByAllLevel();

	/**
	 * 电梯分级根据sn号范围获取楼层信息与设备信息。<br>
	 * 
	 * @param sn 设备序列号范围集合
	 * @return
	 */
	public List<EleFloor> getFloorReaderLevelBySnScope(List<String> sn);
}
