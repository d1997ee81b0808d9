package com.zk.ele.dao.api;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleFloor;

import java.util.List;

/**
 * 楼层API接口。<br>
 */
public interface IEleFloorApiDao extends IBaseDao<EleFloor> {
	/**
	 * 电梯分级根据楼层ID获取楼层信息与设备信息。<br>
	 * 
	 * @param floorIds 楼层ID
	 * @return
	 * @throws Exception
	 */
	public List<EleFloor> getFloorByFloorId(String floorIds) throws Exception;
}
