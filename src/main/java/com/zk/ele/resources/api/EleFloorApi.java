/*
 * Serves floor queries and floor control commands through the injected IEleFloorApiBiz. The two
 * queries serialize EleFloor entities with BaseBeanOperateUtil.beanToJson and wrap them under ret
 * and data. The four control shortcuts all call opFloor with a fixed type string. After a
 * successful check, opFloor returns the JSON built by the biz layer, so that layer decides the
 * reply format of a command.
 */
package com.zk.ele.resources.api;

import com.zk.api.resource.IEleResourceApi;
import com.zk.base.util.BaseBeanOperateUtil;
import com.zk.base.util.BaseConstUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.api.IEleFloorApiBiz;
import com.zk.ele.entity.EleFloor;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EleFloorApi {
	@Autowired
	private IEleFloorApiBiz eleFloorApiBiz;

	/**
	 * 根据楼层id获取楼层信息
	 * 
	 * @param floorIds
	 *            楼层id，以逗号分隔，如：1,2,3
	 * @param attribute
	 *            要获取的楼层表属性
	 * @return
	 */
	public JSONObject getFloorInfoByFloorId(String floorIds, String attribute) throws Exception {
		JSONObject dataJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		if (Validator.isNotNull(floorIds)) {
			// The raw comma-separated id string is passed unsplit to getFloorByFloorId, unlike the
			// device and reader lookups, which split it first.
			List<EleFloor> list = eleFloorApiBiz.getFloorByFloorId(floorIds);
			for (int i = 0; i < list.size(); i++)
				jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
			dataJson.put("ret", BaseConstUtil.SUCCESS);
			dataJson.put("data", jsonArray);
		} else {
			dataJson.put("ret", IEleResourceApi.FLOORID_ISNULL);
			dataJson.put("data", "");
		}
		return dataJson;
	}

	/**
	 * 获取所有楼层信息
	 * 
	 * @param attribute
	 *            要获取的楼层表属性
	 * @return
	 */
	public JSONObject getAllFloorInfo(String attribute) throws Exception {
		JSONObject dataJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// Always SUCCESS when getAll returns; an empty floor table gives an empty data array.
		List<EleFloor> list = eleFloorApiBiz.getAll();
		for (int i = 0; i < list.size(); i++)
			jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
		dataJson.put("ret", BaseConstUtil.SUCCESS);
		dataJson.put("data", jsonArray);
		return dataJson;
	}

	/**
	 * 开启，关闭，常开，取消常开楼层的操作
	 * 
	 * @param floorIds
	 *            操作的楼层id，以逗号分隔，例如1,2,3
	 * @param type
	 *            操作类型 openFloor 开启楼层，closeFloor 关闭楼层，normalOpenFloor 楼层常开，
	 *            disableNormalOpenFloor 取消楼层常开
	 * @param interval 开启间隔
	 * @return 接口调用真假
	 */
	public JSONObject opFloor(String floorIds, String type, Integer interval) throws Exception {		
		JSONObject dataJson = new JSONObject();
		if (Validator.isNotNull(floorIds)) {
			 // The biz result replaces the fresh object, so ret and data come entirely from the
			 // biz layer; type is not checked at this level, and interval is null for commands
			 // that have none.
			 dataJson=eleFloorApiBiz.opFloor(floorIds, type,interval);
		} else {
			dataJson.put("ret", IEleResourceApi.FLOORID_ISNULL);
			dataJson.put("data", "");
		}
		
		return dataJson;

		}

	/**
	 * 开启楼层
	 * 
	 * @param floorIds
	 *            操作的楼层id，以逗号分隔，例如1,2,3
	 * @param interval 开启间隔
	 * @return 接口调用真假
	 */
	public JSONObject openFloor(String floorIds, int interval) throws Exception {		
		JSONObject dataJson = new JSONObject();
		// The range check runs before opFloor, so an out-of-range interval yields
		// INTERVAL_RANGE_ERROR even when floorIds is empty; both bounds are inclusive, so
		// INTERVAL_MIN and INTERVAL_MAX themselves pass.
		if(interval<IEleResourceApi.INTERVAL_MIN||interval> IEleResourceApi.INTERVAL_MAX) {
			dataJson.put("ret", IEleResourceApi.INTERVAL_RANGE_ERROR);
			dataJson.put("data", "");
			return dataJson;
		}
		return this.opFloor(floorIds ,"openFloor",interval);

	}

	/**
	 * 关闭楼层
	 * 
	 * @param floorIds
	 *            操作的楼层id，以逗号分隔，例如1,2,3
	 * @return 接口调用真假
	 */
	public JSONObject closeFloor(String floorIds) throws Exception {
		
		// Close, normal-open and cancel-normal-open carry no interval, so null is passed; only
		// openFloor supplies one.
		return this.opFloor(floorIds ,"closeFloor",null);	
	}

	/**
	 * 常开楼层
	 * 
	 * @param floorIds
	 *            操作的楼层id，以逗号分隔，例如1,2,3
	 * @return 接口调用真假
	 */
	public JSONObject normalOpenFloor(String floorIds) throws Exception {
		return this.opFloor(floorIds ,"normalOpenFloor",null);
	}

	/**
	 * 取消常开楼层
	 * 
	 * @param floorIds
	 *            操作的楼层id，以逗号分隔，例如1,2,3
	 * @return 接口调用真假
	 */
	public JSONObject disableNormalOpenFloor(String floorIds) throws Exception {
		
		return this.opFloor(floorIds ,"disableNormalOpenFloor",null);
	}


}
