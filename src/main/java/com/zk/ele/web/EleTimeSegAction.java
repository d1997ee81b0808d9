/*
 * Serves time segment requests by delegating to the generic TimeSegAction: listing, editing under
 * the "ele" key, deleting with the names logged, loading for the edit page, checking name
 * uniqueness, a JSON list and validation. The eleTimeSeg field holds the segment submitted with
 * the request, and these handlers pass it on.
 */
package com.zk.ele.web;

import com.zk.bll.web.TimeSegAction;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.ele.biz.IEleTimeSegBiz;
import com.zk.ele.entity.EleTimeSeg;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@SuppressWarnings("unused")
@Controller
@Scope("prototype")
public class EleTimeSegAction extends TimeSegAction<EleTimeSeg, IEleTimeSegBiz> {
	private EleTimeSeg eleTimeSeg = new EleTimeSeg();

	@Override
	public String getAll() {
		entity = eleTimeSeg;
		return super.getAll();
	}

	@LogRequest(requestParams = "eleTimeSeg.name")
	public String edit() {
		super.edit(eleTimeSeg, "ele");
		return null;
	}

	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "EleTimeSeg", entityFields = "name"))
	public String del() {
		// ids comes from the parent; the LogDB annotation records the name field of each entity
		// whose id is in the "ids" request parameter.
		biz.del(ids);
		writerRetResult(retStr, msgStr);
		return null;
	}

	public String getById() {
		return super.getById("tempEleTimeSeg");
	}

	public String isExist() {
		if (request.getParameter("name") != null) {
			// 名称未改变时不做重复检查
			if (!eleTimeSeg.getName().toLowerCase().equals(request.getParameter("name").toLowerCase())) {
				isExist = !biz.isExist(eleTimeSeg);
			}
		} else {
			isExist = !biz.isExist(eleTimeSeg);
		}

		writerRetResult(isExist);
		return null;
	}

	public String getAllJsonData() {
		try {
			// Rows are ordered by id; each becomes {timeSegId, timeSegName}, and a JSON error is
			// rethrown unchecked.
			List<?> eleTimeSegList = biz.getAll("id", true);
			JSONArray jsonArray = new JSONArray();
			for (Object obj : eleTimeSegList) {
				EleTimeSeg timeSeg = (EleTimeSeg) obj;
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("timeSegId", timeSeg.getId());
				jsonObject.put("timeSegName", timeSeg.getName());
				jsonArray.put(jsonObject);
			}
			printWriter(jsonArray);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return null;
	}
	
	@Override
	public boolean filterOperateByTimeSeg(Object[] value){
		return super.filterOperateByTimeSeg(value);
	}

	public String dataValid(){
		super.dataValid(eleTimeSeg);
		return null;
	}
	
	public EleTimeSeg getEleTimeSeg() {
		return eleTimeSeg;
	}

	public void setEleTimeSeg(EleTimeSeg eleTimeSeg) {
		this.eleTimeSeg = eleTimeSeg;
	}

}
