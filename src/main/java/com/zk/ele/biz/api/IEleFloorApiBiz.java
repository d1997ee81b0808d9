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
	public List<EleFloor> getFloorByFloorId(String id) throws Exception;

	/**
	 * Applies op to the floor with this id, with an optional delay, and returns the outcome as
	 * JSON.
	 */
	public JSONObject opFloor(String id, String op, Integer delay ) throws Exception;
}
