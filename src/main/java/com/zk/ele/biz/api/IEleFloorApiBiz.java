package com.zk.ele.biz.api;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.entity.EleFloor;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;

/**
 * EleFloor业务接口
 * @ClassName: IEleFloorApiBiz 
 */
public interface IEleFloorApiBiz  extends IBaseBiz<EleFloor>  {
	public List<EleFloor> getFloorByFloorId(String floorIds) throws Exception;

	/**
	 * Applies the operation type to the floors with these ids, with an optional open interval,
	 * and returns the outcome as JSON.
	 */
	public JSONObject opFloor(String floorIds, String type, Integer interval ) throws Exception;
}
