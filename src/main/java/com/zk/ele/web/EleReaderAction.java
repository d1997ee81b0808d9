/*
 * Handles reader requests: listing, editing, loading one reader for the edit page, listing a
 * device's verify modes as JSON, and checking whether a name is already used. Edit merges the
 * submitted reader first. It then either copies its settings onto matching readers of every device
 * the user can see and pushes reader options to each of those devices, or it pushes options only
 * to the reader's own device. The eleReader field holds the reader submitted with the request, and
 * every handler works on it.
 */
package com.zk.ele.web;

import com.zk.common.aop.annotation.LogRequest;
import com.zk.common.util.SQLUtil;
import com.zk.common.web.CrudAction;
import com.zk.ele.biz.IEleDevLogicBiz;
import com.zk.ele.biz.IEleFilterBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleDeviceVerifyMode;
import com.zk.ele.entity.EleReader;
import com.zk.ele.util.EleConstUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@SuppressWarnings("rawtypes")
@Controller
@Scope(value = "prototype")
public class EleReaderAction extends CrudAction<EleReader, IEleReaderBiz> {

	private static final Logger logger = Logger.getLogger(EleReaderAction.class);
	
	@Autowired
	private IEleFilterBiz eleFilterBiz;
	
	@Autowired
	private IEleDevLogicBiz eleDevLogicBiz;
	
	/**
	 * Holds the submitted reader; getAll uses it as the list entity and edit replaces it with the
	 * merged result.
	 */
	private EleReader eleReader = new EleReader();
	
	/**
	 * Value of the "applyTo" parameter that spreads the edit to all visible devices; any other
	 * value, or none, touches only the reader's own device.
	 */
	private static final String ALL_READER_OF_ALL_DEV = "2";
	
	@Override
	public String getAll(){
		entity = eleReader;   
		return super.getAll();
	}
	
	@SuppressWarnings({ "unchecked" })
	@LogRequest(requestParams = "eleReader.name")
	public String edit(){
		try {
			// Merged first so that eleReader carries the saved state, including the id used in the
			// query below.
			eleReader = biz.merge(eleReader);
			String applyTo = request.getParameter("applyTo");
			if ((applyTo != null && ALL_READER_OF_ALL_DEV.equals(applyTo))) {
				List<EleDevice> filterDevList = eleFilterBiz.filterDevsByUser();
				
				List<Object> devIdsList = new ArrayList<Object>();
				for (EleDevice tempDev : filterDevList) {
					devIdsList.add(tempDev.getId());
				}
				// The stored HQL is formatted with the edited reader's id and bound to the visible
				// device ids under "list"; its rows are the readers updated next.
				List<EleReader> readerList = biz.findByNamedParams(
						String.format(SQLUtil.getHQL("ele.readerAction.getReaderByIdAndDevIdList"), eleReader.getId()), "list", devIdsList);
				
				updateReaderEntitys(eleReader, readerList);
				
				// Options are pushed only after the readers are updated, so each device receives
				// the new values.
				for (EleDevice dev : filterDevList) {
					eleDevLogicBiz.setReaderOptToDev(dev,null);
				}			
			}else {
				eleDevLogicBiz.setReaderOptToDev(eleReader.getDevice(),null);
			}
			retStr = "ok";
		} catch (Exception e) {
			// Any failure is logged and reported as "400"; the result is written in both cases and
			// null is returned.
			retStr = "400";
			logger.error("Exception:",e);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	public String getById(){
		try {
			// A missing or non-numeric "id" throws, is logged, and the edit page is still returned
			// without tempEleReader.
			EleReader tempEleReader = biz.get(Integer.parseInt(request.getParameter("id")));
			request.setAttribute("tempEleReader", tempEleReader);
			request.setAttribute("editPage", true);
		} catch (Exception e) {
			logger.error("Exception:",e);
		}
		return "editPage";
	}
	
	public String getVerifyMode() throws Exception { 
		String devId = request.getParameter("devId");
		JSONArray jsonArray = new JSONArray();
		// An absent or empty devId gives an empty JSON array; a non-numeric one throws out of the
		// method.
		if (devId != null && !"".equals(devId)) {
			List<?> verifyModeList = biz.find(String.format(SQLUtil.getHQL("ele.readerAction.getDevVerifyModeByDevId"), Integer.parseInt(devId.trim())));
			JSONObject jsonObject = null;
			for (Object verifyMode : verifyModeList) {
				jsonObject = new JSONObject();
				jsonObject.put("verifyModeNo", ((EleDeviceVerifyMode) verifyMode).getVerifyNo());
				jsonObject.put("verifyModeName", ((EleDeviceVerifyMode) verifyMode).getName());
				jsonArray.put(jsonObject);
			}
		}
		printWriter(jsonArray);
		return null;
	}
	
	/**
	 * 修改数据列表中的读卡器的相关属性值（验证方式、韦根格式和动作间隔）
	 * @param eleReader 前台传回的读卡器对象
	 * @param readerList 数据库中读卡器对象列表
	 */
	public String updateReaderEntitys(EleReader eleReader, List<EleReader> readerList) throws Exception {
		// For the four C3 machine types the verify mode is copied only when it is 3, 4, 7 or 11.
		// For example, a submitted mode of 5 leaves a C3_200 reader's mode unchanged but still
		// updates its Wiegand format and interval. All other types always take the submitted mode.
		for(EleReader reader : readerList){
			if (reader.getDevice().getMachineType() == EleConstUtil.DEVICE_C3_100
					|| reader.getDevice().getMachineType() == EleConstUtil.DEVICE_C3_200
					|| reader.getDevice().getMachineType() == EleConstUtil.DEVICE_C3_400
					|| reader.getDevice().getMachineType() == EleConstUtil.DEVICE_C3_400_TO_200) {
				// C3设备只接受这几种验证方式
				if (eleReader.getVerifyMode() == 3 || eleReader.getVerifyMode() == 4
						|| eleReader.getVerifyMode() == 7 || eleReader.getVerifyMode() == 11) {
					reader.setVerifyMode(eleReader.getVerifyMode());
				}
			}else {
				reader.setVerifyMode(eleReader.getVerifyMode());
			}
			
			reader.setWiegandFmt(eleReader.getWiegandFmt());
			reader.setActionInterval(eleReader.getActionInterval());
			
			// A failing merge propagates to edit, which reports "400".
			biz.merge(reader);
		}
		return null;
	}
	
	public String readerExist(){
		String readerName = request.getParameter("readerName");
		if(readerName != null){
			// When readerName equals the bound name (case-sensitive), no check runs and isExist
			// keeps its prior value; otherwise true is written when biz finds no match.
			if(!eleReader.getName().equals(readerName)){
				isExist = !biz.isExist(eleReader);
			}
		}else{
			isExist = !biz.isExist(eleReader);
		}		
		writerRetResult(isExist);
		return null;
	}
	
	public EleReader getEleReader() {
		return eleReader;
	}

	public void setEleReader(EleReader eleReader) {
		this.eleReader = eleReader;
	}
}
