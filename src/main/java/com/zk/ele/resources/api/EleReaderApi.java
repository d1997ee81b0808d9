/*
 * Looks up card reader entities through the injected IEleReaderApiBiz and returns them as JSON:
 * each EleReader is serialized by BaseBeanOperateUtil.beanToJson with the caller's attribute
 * string, collected in the data array, and ret is set to SUCCESS.
 */
package com.zk.ele.resources.api;

import com.zk.api.resource.IEleResourceApi;
import com.zk.base.util.BaseBeanOperateUtil;
import com.zk.base.util.BaseConstUtil;
import com.zk.common.util.StringUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.api.IEleReaderApiBiz;
import com.zk.ele.entity.EleReader;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EleReaderApi {
	@Autowired
	private IEleReaderApiBiz eleReaderApiBiz;

	/**
	 * 根据读卡器id获取读卡器信息
	 * 
	 * @param readerIds
	 *            读卡器id，以逗号分隔，如：1,2,3
	 * @param attribute
	 *            要获取的读卡器表属性
	 * @return
	 */
	public JSONObject getReaderInfoByReaderId(String readerIds, String attribute) throws Exception {
		JSONObject dataJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		if (Validator.isNotNull(readerIds)) {
			// Ids are split by StringUtil.stringToList and matched against the id property, so
			// "1,2,3" returns the readers with those ids; an id string that fails the null check
			// gives READERID_ISNULL, with data as an empty string.
			List<EleReader> list = eleReaderApiBiz.findIn("id", StringUtil.stringToList(readerIds));
			for (int i = 0; i < list.size(); i++)
				jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
			dataJson.put("ret", BaseConstUtil.SUCCESS);
			dataJson.put("data", jsonArray);
		} else {
			dataJson.put("ret", IEleResourceApi.READERID_ISNULL);
			dataJson.put("data", "");
		}
		return dataJson;
	}

	/**
	 * 获取所有读卡器信息
	 * 
	 * @param attribute
	 *            要获取的读卡器表属性
	 * @return
	 */
	public JSONObject getAllReaderInfo(String attribute) throws Exception {
		JSONObject dataJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		// No filter and no input check; an empty reader table still gives SUCCESS with an empty
		// array.
		List<EleReader> list = eleReaderApiBiz.getAll();
		for (int i = 0; i < list.size(); i++)
			jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
		dataJson.put("ret", BaseConstUtil.SUCCESS);
		dataJson.put("data", jsonArray);
		return dataJson;
	}
}
