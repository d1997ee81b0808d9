/*
 * Builds the JSON replies for elevator device queries. Each method fetches entities or monitor
 * beans through the injected IEleDevApiBiz, serializes each one with
 * BaseBeanOperateUtil.beanToJson using the caller's attribute string, and wraps the array under
 * the keys "ret" and "data". Lookups that need an input check it with Validator.isNotNull first.
 * When that check fails, they set ret to an IEleResourceApi error constant and set data to an
 * empty string instead of an array, so callers must read ret before treating data as a list.
 */
package com.zk.ele.resources.api;

import com.zk.api.resource.IEleResourceApi;
import com.zk.base.util.BaseBeanOperateUtil;
import com.zk.base.util.BaseConstUtil;
import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.common.util.StringUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.api.IEleDevApiBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.util.api.EleCommonApiUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EleDeviceApi {
	@Autowired
	private IEleDevApiBiz eleDevApiBiz;

	/**
	 * 根据设备序列号sn获取设备信息
	 * 
	 * @param devSns
	 *            序列号,序列号以逗号分隔 如:CJV6200001,CJV6200002
	 * @return
	 */
	public JSONObject getDevInfoByDevSn(String devSns, String attribute) throws Exception {
		JSONObject dataJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		if (Validator.isNotNull(devSns)) {
			// Splits the comma-separated serials into a list and asks the biz layer for devices
			// whose sn property is in it, so "CJV6200001,CJV6200002" selects the devices with
			// those two serials; array order follows the list findIn returns, and no match still
			// gives SUCCESS with an empty array.
			List<EleDevice> list = eleDevApiBiz.findIn("sn", EleCommonApiUtil.strToList(devSns));
			for (int i = 0; i < list.size(); i++)
				jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
			dataJson.put("ret", BaseConstUtil.SUCCESS);
			dataJson.put("data", jsonArray);
		} else {
			dataJson.put("ret", IEleResourceApi.DEVSN_ISNULL);
			dataJson.put("data", "");
		}

		return dataJson;
	}

	/**
	 * 根据区域id获取设备信息
	 * 
	 * @param areaIds
	 *            区域id,逗号分隔的区域id,如：1,26
	 * @return 设备信息,json格式
	 */
	public JSONObject getDevInfoByAreaId(String areaIds, String attribute) throws Exception {
		JSONObject dataJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		if (Validator.isNotNull(areaIds)) {
			// Filters on the nested property path baseArea.id, so "1,26" selects devices in area 1
			// or area 26; the ids are split by StringUtil.stringToList rather than the strToList
			// helper used for serials.
			List<EleDevice> list = eleDevApiBiz.findIn("baseArea.id", StringUtil.stringToList(areaIds));
			for (int i = 0; i < list.size(); i++)
				jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
			dataJson.put("ret", BaseConstUtil.SUCCESS);
			dataJson.put("data", jsonArray);
		} else {
			dataJson.put("ret", IEleResourceApi.AREAID_ISNULL);
			dataJson.put("data", "");
		}
		return dataJson;
	}

	/**
	 * 获取所有设备信息
	 * 
	 * @param attribute
	 *            要获取的设备属性,多个属性以逗号分隔符
	 * @return 设备信息,json格式
	 */
	public JSONObject getAllDevInfo(String attribute) throws Exception {

		JSONObject dataJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// There is no input to check, so ret is SUCCESS whenever getAll returns, and an exception
		// from it propagates unchanged.
		List<EleDevice> list = eleDevApiBiz.getAll();
		for (int i = 0; i < list.size(); i++)
			jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
		dataJson.put("ret", BaseConstUtil.SUCCESS);
		dataJson.put("data", jsonArray);
			
		return dataJson;
	}

	public JSONObject getAllDevState(String clientId, String attribute) throws Exception {
		JSONObject devMonitorJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		if (Validator.isNotNull(clientId)) {
			List<DevOpMonitorDataBean> list = eleDevApiBiz.getAllDevState(clientId);
			for (int i = 0; i < list.size(); i++)
				jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
			devMonitorJson.put("ret", BaseConstUtil.SUCCESS);
			devMonitorJson.put("data", jsonArray);
		} else {
			devMonitorJson.put("ret", IEleResourceApi.CLIENTID_ISNULL);
			devMonitorJson.put("data", "");
		}
		return devMonitorJson;
	}

	public JSONObject getDevStateByDevSn(String devSns, String clientId, String attribute) throws Exception {
		JSONObject devMonitorJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		if (Validator.isNotNull(clientId)) {
			List<DevOpMonitorDataBean> list = eleDevApiBiz.getAllDevState(clientId);
			// Keeps a state bean only when its device serial exactly equals one of the comma-split
			// tokens of devSns, with no trimming: "CJV6200001,CJV6200002" matches sn CJV6200002,
			// but "CJV6200001, CJV6200002" leaves a leading space on the second token, so that
			// token matches nothing.
			for (int i = 0; i < list.size(); i++)
				if (Arrays.asList(devSns.split(",")).contains(list.get(i).getDevice().getSn()))
					jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
			devMonitorJson.put("ret", BaseConstUtil.SUCCESS);
			devMonitorJson.put("data", jsonArray);
		} else {
			devMonitorJson.put("ret", IEleResourceApi.CLIENTID_ISNULL);
			devMonitorJson.put("data", "");
		}
		return devMonitorJson;
	}
	/**
	 * 获取权限组关联的设备信息
	 * @param devName 设备名称,按设备别名模糊查询,为空时返回全部
	 * @return 设备信息,json格式
	 */
	public JSONObject getLevelDevInfoByDevName(String devName, String attribute) throws Exception {
		JSONObject dataJson = new JSONObject();
		List<EleDevice>  devList  = eleDevApiBiz.getDevByAllLevel();
		JSONArray jsonArray = new JSONArray();
		// When devName fails Validator.isNotNull every level-linked device is kept; otherwise a
		// device is kept only if its alias contains devName as a case-sensitive substring, so "B"
		// keeps alias "Lift B" and drops "lift b".
		for (int i = 0; i < devList.size(); i++)
			if (Validator.isNotNull(devName) && devList.get(i).getAlias().indexOf(devName) == -1)
                continue;
			else
				jsonArray.put(BaseBeanOperateUtil.beanToJson(devList.get(i), attribute));
		dataJson.put("ret", BaseConstUtil.SUCCESS);
		dataJson.put("data", jsonArray);
		return dataJson;
	}
	/**
	 * 根据范围获取电梯和电梯楼层信息
	 * @param devSNList
	 * @param readerIdList
	 * @param floorAttribute
	 * @param levelAttribute
	 * @param readerAttribute
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public JSONObject getFloorReaderLevelBySnReaderId(List<String> devSNList,List<Integer> readerIdList, String floorAttribute ,String levelAttribute,String readerAttribute)  throws Exception{
		JSONObject dataJson = new JSONObject();
		List<EleFloor> list =eleDevApiBiz.getFloorReaderLevelBySnScope(devSNList) ;//获取范围内的楼层信息
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			EleFloor floor=list.get(i);
			JSONArray levelJsonArray = new JSONArray();
			JSONArray readerJsonArray = new JSONArray();
			// patrolTags always holds exactly one object: the same floor serialized with
			// readerAttribute, plus an index field equal to the floor's position i in the list, so
			// the third floor carries index 2.
			readerJsonArray.put(BaseBeanOperateUtil.beanToJson(floor,readerAttribute).put("index", i));
			Iterator it=floor.getEleLevelSet().iterator();
			while(it.hasNext()) {	
				levelJsonArray.put(BaseBeanOperateUtil.beanToJson(it.next(),levelAttribute));}
			// A third serialization of the same floor, this time with floorAttribute, becomes the
			// element that carries the nested patrolTags and levels arrays; the levels keep the
			// iteration order of the floor's level set.
			JSONObject floorJSONObject=BaseBeanOperateUtil.beanToJson(floor,floorAttribute);
			floorJSONObject.put("patrolTags", readerJsonArray);
			floorJSONObject.put("levels", levelJsonArray);
			
			jsonArray.put(floorJSONObject);
		}
		dataJson.put("ret", BaseConstUtil.SUCCESS);
		dataJson.put("data", jsonArray);
		return dataJson;
	}
	
}
