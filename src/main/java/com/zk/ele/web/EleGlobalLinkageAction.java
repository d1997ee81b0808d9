/*
 * Web controller for global linkage rules. It turns request parameters and the bound globalLinkage
 * and baseMediaFile into an EleGlobalLinkageBean for the biz to save, and it rebuilds the edit
 * form's request attributes from a stored linkage. It also answers small AJAX calls: name checks,
 * trigger options, person links, input filters and mail settings. Methods that write their answer
 * straight to the response return null, while page views return a result name such as "editPage".
 * Prototype scope makes the container build a new instance for each lookup, so the bound fields
 * are not kept between lookups.
 */
package com.zk.ele.web;

import com.zk.base.biz.IBaseMediaFileBiz;
import com.zk.base.entity.BaseMediaFile;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.common.util.ConverterUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.CrudAction;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.biz.IEleAuxInBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleGlobalLinkageBiz;
import com.zk.ele.biz.IEleGlobalLinkageMediaBiz;
import com.zk.ele.biz.IEleGlobalLinkageTriggerBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageIn;
import com.zk.ele.entity.EleGlobalLinkageMedia;
import com.zk.ele.entity.EleGlobalLinkageOut;
import com.zk.ele.entity.EleGlobalLinkageTrigger;
import com.zk.ele.entity.EleGlobalLinkageVid;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.util.EleConstUtil;
import com.zk.ele.util.EleTransactionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class EleGlobalLinkageAction extends CrudAction<EleGlobalLinkage, IEleGlobalLinkageBiz> {
	private static final Logger logger = Logger.getLogger(EleGlobalLinkageAction.class);

	@Autowired
	private IEleGlobalLinkageTriggerBiz eleGlobalLinkageTriggerBiz;
	@Autowired
	private IEleGlobalLinkageMediaBiz eleGlobalLinkageMediaBiz;
	@Autowired
	private IEleDeviceBiz eleDeviceBiz;
	@Autowired
	private IEleFloorBiz eleFloorBiz;
	@Autowired
	private IEleAuxInBiz eleAuxInBiz;
	@Autowired
	private IEleDeviceEventBiz eleDeviceEventBiz;
	@Autowired
	private IBaseMediaFileBiz baseMediaFileBiz; 
	
	/**
	 * Bound linkage whose fields are read by getAll, edit, getLinkTriggerOpt and isExist; it is
	 * filled through setGlobalLinkage.
	 */
	private EleGlobalLinkage globalLinkage = new EleGlobalLinkage();
	/**
	 * Bound media file; edit passes it on only when its name is non-blank, so the default empty
	 * object never reaches the biz.
	 */
	private BaseMediaFile baseMediaFile = new BaseMediaFile();	
	
	@Override
	public String getAll() {
		// Points the inherited entity at the bound linkage so that the base listing runs against
		// it.
		entity = globalLinkage;
		
		return super.getAll();
	}
	@LogRequest(requestParams = "globalLinkage.name")
	public String edit() {
		String inputsAddr = request.getParameter("inputAddr");
		String outputAddr = request.getParameter("outputAddr");
		String triggerNo = request.getParameter("triggerCond");
		String triggerName = request.getParameter("triggerCondName");
		String mailAddr = request.getParameter("mailAddr");
		String fileId = request.getParameter("baseMediaFileId");
		String fileOpType = request.getParameter("opType");
		// Both values are required, because Short.parseShort throws NumberFormatException when the
		// parameter is absent or not numeric.
		short actionType =  Short.parseShort(request.getParameter("actionType"));
		short actionTime =  Short.parseShort(request.getParameter("actionTime"));
		String isApplyToAll = request.getParameter("isApplyToAll");
		String isOnlyAuxInEvent = request.getParameter("isOnlyAuxInEvent");
		String popUpVideo = request.getParameter("popUpVideo");
		String record = request.getParameter("record");
		String capture = request.getParameter("capture");
		
		EleGlobalLinkageBean eleGlobalLinkageBean = new EleGlobalLinkageBean();
		eleGlobalLinkageBean.setInputsAddr(inputsAddr);
		eleGlobalLinkageBean.setOutputAddr(outputAddr);
		eleGlobalLinkageBean.setTriggerNo(triggerNo);
		eleGlobalLinkageBean.setTriggerName(triggerName);
		eleGlobalLinkageBean.setMailAddr(mailAddr);
		if(Validator.isNotNull(fileId)){
			eleGlobalLinkageBean.setFileId(Integer.parseInt(fileId));
		}
		// A blank name means the default empty object is still in place, so null is passed
		// instead.
		if(StringUtils.isNotBlank(baseMediaFile.getName())){
			eleGlobalLinkageBean.setBaseMediaFile(baseMediaFile);
		}else{
			eleGlobalLinkageBean.setBaseMediaFile(null);
		}
		eleGlobalLinkageBean.setFileOpType(fileOpType);
		eleGlobalLinkageBean.setActionType(actionType);
		eleGlobalLinkageBean.setActionTime(actionTime);
		// The flag depends on which parameters are present. If isApplyToAll is present the value
		// is 0. Otherwise isOnlyAuxInEvent "2" gives 2 and any other value gives 1.
		if(isApplyToAll != null){//针对所有设备联动
			eleGlobalLinkageBean.setIsApplyToAll((short) 0);
		}
		else if(isOnlyAuxInEvent.equals("2")){
			eleGlobalLinkageBean.setIsApplyToAll((short) 2);
		}
		else{
			eleGlobalLinkageBean.setIsApplyToAll((short) 1);
		}
		
		// Video options are set only when their parameter is present, and the matching time
		// parameter is parsed only in that case.
		if(Validator.isNotNull(popUpVideo)){
			String popUpTime = request.getParameter("popUpTime");
			eleGlobalLinkageBean.setPopUpTime(Integer.parseInt(popUpTime));
		}
		if (Validator.isNotNull(record)) {
			String recordTime = request.getParameter("recordTime");
			eleGlobalLinkageBean.setRecordTime(Integer.parseInt(recordTime));
			 
		}
		if (Validator.isNotNull(capture)) {
			eleGlobalLinkageBean.setCapture(capture);
			String captureTime = request.getParameter("captureTime");
			if(Validator.isNotNull(captureTime)){
				eleGlobalLinkageBean.setCaptureTime(Integer.parseInt(captureTime));
			}else{
				//预留图片生成时间，默认为0
				eleGlobalLinkageBean.setCaptureTime(0);
			}
		}
		
		// The biz receives both the bean and the bound linkage. The result is reported through the
		// inherited retStr and msgStr.
		biz.edit(eleGlobalLinkageBean, globalLinkage);
		writerRetResult(retStr, msgStr);

		return null;
	}

	/**
	 * 删除
	 */
	@LogDB(items = @LogDBItem(idsNameInReq = "leftIds", entityClass = "EleGlobalLinkage", entityFields = "name"))
	public String del() {
		// leftIds is a comma-separated list, so "3,7" becomes ["3","7"].
		String[] ids = request.getParameter("leftIds").split(",");
		biz.del(ids);
		writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * 启用
	 */
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "EleGlobalLinkage", entityFields = "name"))
	public String enable() {
		biz.enable(idsArr);
		writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * 禁用
	 */
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "EleGlobalLinkage", entityFields = "name"))
	public String disable() {
		biz.disable(idsArr);
		writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * 修改编辑
	 */
	public String getById() {
		try {
			// The whole lookup sits in one try block. Any exception is logged, and "editPage" is
			// still returned with only the attributes set so far.
			EleGlobalLinkage tempGlobalLinkage = biz.get(Integer.parseInt(request.getParameter("id")));
			
			String triggerCond = "";
			String triggerCondName = "";
			// Trigger values are joined with trailing commas and the last comma is cut off, so
			// conditions 1 and 4 give "1,4".
			for (EleGlobalLinkageTrigger eleGlobalLinkageTrigger : tempGlobalLinkage.getGlobalLinkageTriggerSet()) {
				triggerCond += eleGlobalLinkageTrigger.getTriggerCond() + ",";
				triggerCondName += eleGlobalLinkageTrigger.getTriggerCondName()+ ",";
			}
			request.setAttribute("triggerCond", triggerCond.substring(0, triggerCond.length()-1));
			request.setAttribute("triggerCondName", triggerCondName.substring(0, triggerCondName.length()-1));
			
			
			String inputAddr = "";
			String inputName = "";
			List<Integer> inputIdList = new ArrayList<Integer>();
			Set<EleGlobalLinkageIn> eleGlobalLinkageInSet = tempGlobalLinkage.getGlobalLinkageInSet();
			if (eleGlobalLinkageInSet != null && eleGlobalLinkageInSet.size() > 0) {
				for(EleGlobalLinkageIn eleGlobalLinkageIn : eleGlobalLinkageInSet){
					inputIdList.add(eleGlobalLinkageIn.getInputId());
				}
				
				// Ids and aliases come from the devices found, so an input id with no matching
				// device is dropped. The order follows the findIn result.
				List<EleDevice> devList = eleDeviceBiz.findIn("id", inputIdList);
				for(EleDevice dev:devList){
					inputAddr += dev.getId() + ",";
					inputName += dev.getAlias() + ",";
				}
				
			}
			// An empty string is passed through as is, and otherwise the trailing comma is
			// removed.
			request.setAttribute("inputAddr",inputAddr.equals("") ? inputAddr : inputAddr.substring(0,inputAddr.length() - 1));
			request.setAttribute("inputName", inputName.equals("") ? inputName : inputName.substring(0, inputName.length() - 1));
			
			String outputAddr = "";
			String outputName = "";
			Set<EleGlobalLinkageOut> eleGlobalLinkageOutSet = tempGlobalLinkage.getGlobalLinkageOutSet();
			if(eleGlobalLinkageOutSet != null && eleGlobalLinkageOutSet.size() > 0){
				// edit takes a single actionType and actionTime for the linkage, so the form shows
				// the values of the first output in the set.
				EleGlobalLinkageOut out = eleGlobalLinkageOutSet.iterator().next();
				
				Short actionType = out.getActionType();
				Short actionTime = out.getActionTime();
				request.setAttribute("actionType", actionType);
				request.setAttribute("actionTime", actionTime);
				
				List<Integer> outputIdList = new ArrayList<Integer>();
				for(EleGlobalLinkageOut eleGlobalLinkageOut: eleGlobalLinkageOutSet){
					outputIdList.add(eleGlobalLinkageOut.getOutputId());
				}
				
				if(outputIdList.size() > 0){
					List<EleFloor> floorList = eleFloorBiz.findIn("id", outputIdList);
					for(EleFloor eleFloor:floorList){
						outputAddr += eleFloor.getId()+ ",";
						outputName+= eleFloor.getName() +",";
					}

					request.setAttribute("outputAddr", outputAddr.equals("") ? outputAddr : outputAddr.substring(0, outputAddr.length() - 1));
					request.setAttribute("outputName", outputName.equals("") ? outputName : outputName.substring(0, outputName.length() - 1));
				}
			}
			
			String mailAddrs = "";
			
			// Each mail address gets a leading comma and only the first comma is removed
			// afterwards, so ",a,b" becomes "a,b". For SMS and audio, only the last matching
			// entry's values remain in the request.
			for (EleGlobalLinkageMedia media : tempGlobalLinkage.getGlobalLinkageMediaSet()) {
				if (media.getMediaType() == EleConstUtil.MAIL) {
					mailAddrs += "," + media.getMediaContent();
				} else if(media.getMediaType() == EleConstUtil.SMS){
					request.setAttribute("phoneNum", media.getMediaContent());
				} else if(media.getMediaType() == EleConstUtil.AUDIO){
					request.setAttribute("baseMediaFileId", media.getBaseMediaFile().getId());
					request.setAttribute("baseMediaFilePath", media.getBaseMediaFile().getPath());
				}
			}
			if (!"".equals(mailAddrs)) {
				request.setAttribute("mailAddr", mailAddrs.replaceFirst(",", ""));
			}

			// Each video action type found sets its checkbox attribute and its time. These are
			// separate ifs, so one linkage can set all three.
			for (EleGlobalLinkageVid vid  : tempGlobalLinkage.getGlobalLinkageVidSet()) {
				if (vid.getActionType() == EleConstUtil.POP_UP_VIDEO) {
					request.setAttribute("popUpVideo", EleConstUtil.POP_UP_VIDEO);
					request.setAttribute("popUpTime", vid.getActionTime());
				}
				if (vid.getActionType() == EleConstUtil.RECORD) {
					request.setAttribute("record", EleConstUtil.RECORD);
					request.setAttribute("recordTime", vid.getActionTime());
				}
				if (vid.getActionType() == EleConstUtil.CAPTURE) {
					request.setAttribute("capture", EleConstUtil.CAPTURE);
					request.setAttribute("captureTime", vid.getActionTime());
				}
			}
			
			request.setAttribute("tempGlobalLinkage", tempGlobalLinkage);
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		request.setAttribute("editPage", true);
		return "editPage";
	}

	public String getLinkTriggerOpt() {
		// Uses the id bound into globalLinkage and writes the biz's JSON to the response.
		JSONObject devsJson = biz.getLinkTriggerOpt(globalLinkage.getId());
		printWriter(devsJson);
		return null;
	}

	/**
	 * 名称是否已存在
	 */
	public String isExist() {
		// When "name" is sent, the check runs only if the bound name differs from it ignoring
		// case. If the name is unchanged, the inherited isExist value is written as it is. The
		// written flag is the negation of biz.isExist.
		if (request.getParameter("name") != null) {
			if (!globalLinkage.getName().toLowerCase().equals(request.getParameter("name").toLowerCase())) {
				isExist = !biz.isExist(globalLinkage);
			}
		} else {
			isExist = !biz.isExist(globalLinkage);
		}
		writerRetResult(isExist);
		return null;
	}
	
	public String getPersonByGlobalLinkage(){
		String linkId = request.getParameter("id");
		request.setAttribute("id", linkId);
		List<Integer> personIds = biz.getPersonIdByLinkId(linkId);
		// With no persons linked, the fixed EleConstUtil.NO_FILTER_IDS value is used as the
		// filter.
		if(personIds.size()>0){
			// Linked person ids are joined into one string by ConverterUtil.
			request.setAttribute("filterPersonIds", ConverterUtil.collConvertStr(personIds));
		}
		else{
			request.setAttribute("filterPersonIds", EleConstUtil.NO_FILTER_IDS); 
		}
		return "addPersonPage";
	}
	
	public String addPerson(){
		String linkId = request.getParameter("linkId");
		String personIds = request.getParameter("personIds");
		String deptIds = request.getParameter("deptIds");
		biz.addPerson(linkId, personIds, deptIds);
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	public String delPerson(){
		String linkId = request.getParameter("linkId");
		String personIds = request.getParameter("personIds");
		// The biz is called only when both linkId and personIds are present. The result is written
		// either way.
		if(Validator.isNotNull(linkId)){
			if(Validator.isNotNull(personIds)){
				biz.delPerson(linkId, personIds);
			}
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	public String addPersonValidate(){
		String linkageId = request.getParameter("linkId");
		// The biz's message string is written to the response unchanged.
		String msg = biz.addPersonValidate(linkageId);
		printWriter(msg);	
		return null;
	}
	
	public String addLogAfterVidLinkage(){
		try {
			EleTransaction eleTransaction = new EleTransaction();
			// The vidLinkageEvent JSON is mapped onto an EleTransaction, and remark becomes its
			// description before logging. Any exception is rethrown wrapped in a RuntimeException.
			JSONObject event = new JSONObject(request.getParameter("vidLinkageEvent"));
			String remark = request.getParameter("remark");
			eleTransaction=(EleTransaction) EleTransactionUtil.jsonToBean(EleTransaction.class, event);
			eleTransaction.setDescription(remark);
			biz.addLogAfterVidLinkage(eleTransaction);
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public String getInputInfo(){
		try {
			String triggerNos = request.getParameter("triggerNo");
			String triggerNames = request.getParameter("triggerName");
			List<Integer> triggerNoList = new ArrayList<Integer>();
			String [] triggerNoStr = triggerNos.split(",");
			// An entry that contains an underscore is trimmed, and the part after the first
			// underscore is parsed, so "dev_12" gives 12. A plain entry such as "5" is parsed
			// directly.
			for(String triggerNo:triggerNoStr){
				triggerNoList.add(Integer.parseInt(triggerNo.indexOf("_")>=0 ? 
						triggerNo.trim().split("_")[1]:triggerNo));
			}
			// Names are split on commas into a list and passed to the biz together with the parsed
			// numbers.
			List<String> triggerNameList = Arrays.asList(triggerNames.split(","));
			
			String filterInputIds = biz.getInputFilterIds(triggerNoList,triggerNameList);
				
			JSONObject retIds = new JSONObject();
			retIds.put("inputFilterIds", filterInputIds);
			printWriter(retIds);
			
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public String checkMailParam(){
		// "ok" is written only when the biz reports complete mail settings. Otherwise the response
		// body stays empty.
		boolean isCompleteMailInfo = biz.completeMailInfo();
		if(isCompleteMailInfo){
			printWriter("ok");
		}
		return null;
	}
	
	/**
	 * 获取全局联动的触发条件名称
	 */
	public String getGlobalTriggerCondName(Object value,HttpServletRequest request) {
		String triggerName = "";
		List<EleGlobalLinkageTrigger> triggerList=biz.getLinkageTriggerById(Integer.parseInt(value.toString()));
		for(EleGlobalLinkageTrigger trigger:triggerList){
			triggerName+=trigger.getTriggerCondName()+",";
		}
		return Validator.isNotNull(triggerName)?triggerName.substring(0, triggerName.length()-1):triggerName;
	}
	
	public EleGlobalLinkage getGlobalLinkage() {
		return globalLinkage;
	}

	public void setGlobalLinkage(EleGlobalLinkage globalLinkage) {
		this.globalLinkage = globalLinkage;
	}

	public BaseMediaFile getBaseMediaFile() {
		return baseMediaFile;
	}

	public void setBaseMediaFile(BaseMediaFile baseMediaFile) {
		this.baseMediaFile = baseMediaFile;
	}
}
