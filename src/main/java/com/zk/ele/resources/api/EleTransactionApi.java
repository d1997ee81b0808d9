/*
 * Returns real-time elevator events for a client. Once the client id passes Validator.isNotNull,
 * the injected IEleTransactionApiBiz supplies the EleTransaction list for that id. Each event is
 * serialized with the caller's attribute string, and the array is wrapped under ret and data.
 */
package com.zk.ele.resources.api;

import com.zk.api.resource.IEleResourceApi;
import com.zk.base.util.BaseBeanOperateUtil;
import com.zk.base.util.BaseConstUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.api.IEleTransactionApiBiz;
import com.zk.ele.entity.EleTransaction;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EleTransactionApi {
	@Autowired
	private IEleTransactionApiBiz eleTransactionApiBiz;

	/**
	 * 实时事件获取
	 * 
	 * @param clientId
	 *            客户端id 必填
	 * @param attribute
	 *            推送的属性,逗号分隔
	 * @return 实时事件,json格式
	 */
	public JSONObject getRTTransaction(String clientId, String attribute) throws Exception {

		JSONObject dataJson = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		if (Validator.isNotNull(clientId)) {
			List<EleTransaction> list = eleTransactionApiBiz.getRTEventList(clientId);
			for (int i = 0; i < list.size(); i++)
				jsonArray.put(BaseBeanOperateUtil.beanToJson(list.get(i), attribute));
			dataJson.put("ret", BaseConstUtil.SUCCESS);
			dataJson.put("data", jsonArray);
		} else {
			// A missing client id skips the biz call entirely and gives CLIENTID_ISNULL, with data
			// as an empty string.
			dataJson.put("ret", IEleResourceApi.CLIENTID_ISNULL);
			dataJson.put("data", "");
		}
		return dataJson;
	}

}
