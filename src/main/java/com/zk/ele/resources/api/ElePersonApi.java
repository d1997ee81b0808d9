/*
 * Adds or removes access-level links for people named by pin, through the injected
 * IElePersonApiBiz. Both methods follow the same order. They check that levelIds and pins pass
 * Validator.isNotNull, translate the pins to person ids with getPersonId, then pass the level ids
 * and person ids to the biz call and put its return value directly into ret. data is always an
 * empty string, so ret alone reports the outcome.
 */
package com.zk.ele.resources.api;

import com.zk.api.resource.IEleResourceApi;
import com.zk.common.util.Validator;
import com.zk.ele.biz.api.IElePersonApiBiz;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ElePersonApi {
	@Autowired
	private IElePersonApiBiz elePersonApiBiz;

	/**
	 * 增加自建人员权限组
	 * 
	 * @param levelIds
	 *            权限组id,多个权限id,逗号分隔，例如1,2,3
	 * @param pins
	 *            pin列表,多个pin，逗号分隔，例如用户1,2,3的pin为002,003,004
	 *            pins=002,003,004
	 * @return 接口调用真假
	 */
	public JSONObject addPersonLevel(String levelIds, String pins) throws Exception {
		JSONObject dataJson = new JSONObject();
		if (Validator.isNotNull(levelIds) && Validator.isNotNull(pins)) {
			String personIds = elePersonApiBiz.getPersonId(pins);
			// If no person id comes back for the pins, the biz update is skipped and
			// PERSONID_ISNULL is returned instead.
			if (Validator.isNotNull(personIds))
				dataJson.put("ret", elePersonApiBiz.addPersonLevel(levelIds, personIds));
			else
				dataJson.put("ret", IEleResourceApi.PERSONID_ISNULL);
		} else
			dataJson.put("ret", IEleResourceApi.LEVELID_PIN_ISNULL);
		dataJson.put("data", "");
		return dataJson;
	}

	/**
	 * 立即删除自建人员权限
	 * 
	 * @param levelIds
	 *            权限组id列表,多个权限id以逗号分割
	 * @param pins
	 *            人员pin,多个pin，逗号分隔
	 * @return 接口调用真假
	 */
	public JSONObject immeDelPersonLevel(String levelIds, String pins) throws Exception {
		JSONObject dataJson = new JSONObject();
		if (Validator.isNotNull(levelIds) && Validator.isNotNull(pins)) {
			String personIds = elePersonApiBiz.getPersonId(pins);
			if (Validator.isNotNull(personIds))
				dataJson.put("ret", elePersonApiBiz.immeDelPersonLevel(levelIds, personIds));
			else
				dataJson.put("ret", IEleResourceApi.PERSONID_ISNULL);
		} else
			dataJson.put("ret", IEleResourceApi.LEVELID_PIN_ISNULL);
		dataJson.put("data", "");
		return dataJson;
	}
}
