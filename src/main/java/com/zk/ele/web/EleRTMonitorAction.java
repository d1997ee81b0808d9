/*
 * Serves the real-time device monitor. It returns event data and command logs as JSON,
 * acknowledges alarms, and sends floor commands. Each of the five floor actions passes a command
 * name and the ids set through setIds to eleRTMonitorBiz.operateFloor, then replies with the
 * message it returns. The counters and buffers kept as fields hold results across calls to
 * setMsgByStatus until every floor has answered, and then one batch lookup reports them. With
 * prototype scope, each instance Spring hands out starts with these fields empty.
 */
package com.zk.ele.web;

import com.zk.auth.entity.AuthUser;
import com.zk.auth.util.AuthPermUtil;
import com.zk.base.biz.IBaseAreaExtBiz;
import com.zk.bll.bean.DevRTStateBean;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.util.DictionaryMemoryUtils;
import com.zk.common.util.Validator;
import com.zk.common.web.BaseAction;
import com.zk.ele.biz.IEleDevOpBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.biz.IEleRTMonitorBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.util.EleMonitorUtil;
import com.zk.pers.biz.IPersPersonBiz;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 电子设备实时监控
 * 
 */
@Controller
@Scope("prototype")
public class EleRTMonitorAction extends BaseAction {

	private static final Logger logger = Logger.getLogger(EleRTMonitorAction.class);
	@Autowired
	private IEleDevOpBiz eleDevOpBiz;
	@Autowired
	private IEleRTMonitorBiz eleRTMonitorBiz;
	
	/**
	 * Comma-separated floor ids set through setIds, passed unchanged as the target list of every
	 * floor command.
	 */
	private String ids;
	/**
	 * setMsgByStatus counts positive answers here and negative codes in failCount, and compares
	 * their sum with totalCount to tell when every floor has answered.
	 */
	private int successCount=0;
	private int failCount=0;
	
	/**
	 * Set through setClientId and forwarded to getEventData together with the image path.
	 */
	private String clientId;
	
	@Autowired
	private IEleDeviceEventBiz eleDeviceEventBiz;
	
	@Autowired
	private IPersPersonBiz persPersonBiz;
	
	@Autowired
	private IBaseAreaExtBiz baseAreaExtBiz;
	
	//分批发送楼层指令时每批的数量
	private int floorComCountBatch = 20;
	
	//楼层指令返回的状态值,以逗号分隔
	private StringBuffer statusBuf = new StringBuffer();
	//状态值与楼层名的对应关系
	private Map<Integer,String> statusAndFloorNameMap = new HashMap<Integer,String>();
	//操作成功的楼层名,以逗号分隔
	private String statusToFloorNames = "";
	
	//控制最后字符串拼接
	private String callFlag = "";
	//当前操作的楼层成功总次数
	private int successOperationCounts = 0;


	/**
	 * 获取设备的事件信息 
	 */
	public String getEventData(){
		try{
			// Prefixes the context path, so a context of /app yields a path starting /app/pers.
			String userImage = request.getContextPath()+"/pers//images//userImage.gif";
			JSONObject dataJson = eleRTMonitorBiz.getEventData(clientId,userImage);
			// On any exception the error is only logged and no response body is written.
			printWriter(dataJson);
		}catch(Exception e){
			logger.error("exception",e);
		}
		return null;
	}
	
	
	/**
	 * 获取实时日志信息
	 * 获取指令列表数据，同时获取设备连接状态，可实现实时刷新
	 */
	public String getRTLog(){
		response.setCharacterEncoding("UTF-8");
		try{
			JSONObject rtInfoJson = new JSONObject();
			// Copies every request parameter into the query JSON. pageId is stored as session,
			// joined to the session id, so session ABC and pageId 2 give "ABC2".
			Enumeration<?> paramNames = request.getParameterNames();
			while(paramNames.hasMoreElements()){
				String name = paramNames.nextElement().toString();
				if(name.equals("pageId")){
					rtInfoJson.put("session", request.getSession().getId()+request.getParameter(name));
				}else{
					rtInfoJson.put(name, request.getParameter(name));
				}
			}
			// block and blockTime are added after the copy, so they replace same-named request
			// parameters.
			rtInfoJson.put("block", "true");
			rtInfoJson.put("blockTime", "9000");
			// needAlarmEvent copies the alarm parameter and is "false" when alarm is absent.
			rtInfoJson.put("needAlarmEvent", rtInfoJson.has("alarm")?rtInfoJson.getString("alarm"):"false");
			AuthUser user = AuthPermUtil.getCurrentUser();
			printWriter(eleRTMonitorBiz.getRTLog(user,rtInfoJson));
		}catch(Exception e){
			logger.error("Exception:",e);
		}
		return null;
	}
	
	/**
	 * 远程操作电梯
	 */
	public String remoteOperate(){
		String opType = request.getParameter("opType");
		request.setAttribute("opType", opType);
		return "remoteOperate";
	}


	public String ackAlarm(){
		try{
			String alarmLogIds = request.getParameter("alarmLogIds");
			eleRTMonitorBiz.ackAlarm(alarmLogIds);
			retStr = "ok";
		}catch(Exception e){
			retStr = "400";
			logger.error("Exception:",e);
		}
		writerRetResult(retStr,  msgStr);
		return null;
	}
	
	/**
	 * 获取设备的在线状态
	 * @param dev
	 * @return
	 * @throws Exception
	 */
	private boolean isDevOnline(EleDevice dev)throws Exception{
		boolean isOnline = false;
		try{
			// Looks up the live state by serial number. Any failure, including a missing state
			// bean, is logged and reported as offline.
			DevRTStateBean rtStateBean = EleMonitorUtil.getDevRTStateBeanBySn(dev.getSn());
			
			// Only connect == 1 counts as online.
			if( rtStateBean.getConnect() == 1 ){
				isOnline = true;
			}
		}catch(Exception e){
			logger.error("Exception:",e);
		}
		return isOnline;
	}
	
	/**
	 * 上楼/开门(点击右侧楼层指令:上楼,普通开门,恒开,普通开门关闭,恒开关闭)
	 * @param opObjName  楼层名
	 * @param retStatus  设备返回操作结果 正数表示 statusId;负数表示,错误返回码
	 * @param totalCount 本次操作的楼层总数
	 */
	private void setMsgByStatus(String opObjName,int retStatus,int totalCount)throws Exception{
		// A positive status appends the floor name to a running list, so floors A then B give "A,"
		// then "A,B,". Each status id is mapped to the list as it stood when that id arrived.
		if( retStatus > 0 ){//表示是 statusId,请求成功
			statusToFloorNames = statusToFloorNames + opObjName + ",";//格式 楼1,楼2,楼3,
			statusBuf.append(retStatus+",");
			statusAndFloorNameMap.put(retStatus, statusToFloorNames);
			successCount++;
		}else if( retStatus < 0 ){//表示是错误返回码; 请求失败
			msgStr = msgStr + "<font color='red'>" + opObjName + ", ${common_op_failed}</font><br>";
			failCount++;
		}
		//所有楼层都已返回结果,且有成功的指令
		if(successCount+failCount == totalCount && statusBuf.length() > 0){
			// Runs only once every floor has answered and at least one answer was a positive
			// status id. All collected ids are then looked up in one getCmdRet call.
			DictionaryMemoryUtils dictionary = DictionaryMemoryUtils.getInstance();
			//查询各statusId对应的指令执行结果
			JSONObject retJson = eleDevOpBiz.getCmdRet(statusBuf.substring(0, statusBuf.length()-1),80);
			Set<Integer> cmdIdSet = statusAndFloorNameMap.keySet();
			//遍历输出
			Integer result = null;
			for(Integer statusId : cmdIdSet ){
				// result is null when the reply JSON has no entry for this status id.
				result = retJson.has(statusId.toString())?Integer.valueOf(retJson.getJSONObject(statusId.toString()).getInt("result")):null;
				// Each status id splits the whole accumulated name list, not only the names mapped
				// to it, so every collected floor name is reported under each id.
				String[] floorNameAry = statusToFloorNames.split(",");
				if(Validator.isNull(result)){
					for(int j=0;j<floorNameAry.length;j++){
						msgStr = msgStr + "<font color='red'>" + floorNameAry[j] + ", ${common_op_failed}</font><br>";
					}
				}else if(result <  0){//负数,错误码
					String failedInfo = "";
					// Code -28 is looked up in the eleCommStatus dictionary and any other negative
					// code in commStatus. A missing entry falls back to the number itself, so -5
					// with no entry shows "-5".
					if("-28".equals(result.toString())){
						failedInfo = dictionary.getDictionarysMap().get("eleCommStatus").get(result.toString());
					}else{
						failedInfo = dictionary.getDictionarysMap().get("commStatus").get(result.toString());
					}
					failedInfo = Validator.isNotNull(failedInfo)?failedInfo:result.toString();
					for(int j=0;j<floorNameAry.length;j++){
						msgStr = msgStr + "<font color='red'>" + floorNameAry[j] + ", ${common_dev_opFaileAndReason}"+ failedInfo + "</font><br>";
					}
				}else if(result >= 0){
					// When callFlag is "floor", successOperationCounts grows by the number of
					// floor names, so three names add 3. Any other callFlag adds nothing.
					if("floor".equalsIgnoreCase(callFlag)){					//点击的上楼操作
						for(int j=0;j<floorNameAry.length;j++){
							successOperationCounts++;
						}
					}
				}
			}
		}
	}

	/**
	 * 楼层根据电梯进行分片
	 * @param floorList
	 * @return
	 */
	public Map floorClassificationByDev(List<EleFloor> floorList){
		// Groups floors by their device as the map key, so grouping follows EleDevice equals and
		// hashCode. Floors F1 and F2 on D1 and F3 on D2 give {D1:[F1,F2], D2:[F3]}, with each list
		// in input order.
		Map<Object,List> devToFloors = new HashMap<Object,List>();
		EleDevice eleDev = null;
		for(EleFloor floor : floorList){
			eleDev = floor.getDevice();
			if(devToFloors.containsKey(eleDev)){
				List listFromMap = devToFloors.get(eleDev);
				listFromMap.add(floor);
				devToFloors.put(eleDev, listFromMap);
			}else{
				List listForFloor = new ArrayList();
				listForFloor.add(floor);
				devToFloors.put(eleDev, listForFloor);
			}
		}
		return devToFloors ;
	}
	
	/**
	 * 筛选出所属设备在线的楼层
	 * @param floorList
	 * @return
	 * @throws Exception
	 */
	public List getFloorListOnLine(List<EleFloor> floorList)throws Exception{
		List<EleFloor> onlineFloorList = new ArrayList<EleFloor>();
		// A null or empty list returns an empty list. Otherwise each floor makes its own online
		// check through isDevOnline.
		if(floorList !=null && floorList.size() > 0 ){
			for(EleFloor floor : floorList){
				if(isDevOnline(floor.getDevice())){
					onlineFloorList.add(floor);
				}
			}
		}
		return onlineFloorList;
	}

	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "EleFloor", entityFields={"name"}))
	public String openFloor(){
		// Only openFloor passes the interval parameter; the other four floor actions pass null.
		String interval = request.getParameter("interval"); 
		msgStr = eleRTMonitorBiz.operateFloor("openFloor", interval, ids);
		// Only msgStr comes from the command. retStr and dataObj are sent with whatever values the
		// parent class holds.
		writerRetData(retStr,msgStr,dataObj);
		return null;
	}
	
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "EleFloor", entityFields={"name"}))
	public String normalOpenFloor(){
		msgStr = eleRTMonitorBiz.operateFloor("normalOpenFloor", null, ids);
		writerRetData(retStr,msgStr,dataObj);
		return null;
	}
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "EleFloor", entityFields={"name"}))
	public String enableNormalOpenFloor(){
		msgStr = eleRTMonitorBiz.operateFloor("enableNormalOpenFloor", null, ids);
		writerRetData(retStr,msgStr,dataObj);
		return null;
	}
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "EleFloor", entityFields={"name"}))
	public String closeFloor(){
		msgStr = eleRTMonitorBiz.operateFloor("closeFloor", null, ids);
		writerRetData(retStr,msgStr,dataObj);
		return null;
	}
	@LogDB(items = @LogDBItem(idsNameInReq = "ids", entityClass = "EleFloor", entityFields={"name"}))
	public String disableNormalOpenFloor(){
		msgStr = eleRTMonitorBiz.operateFloor("disableNormalOpenFloor", null, ids);
		writerRetData(retStr,msgStr,dataObj);
		return null;
	}
	
	/**
	 * @return the ids
	 */
	public String getIds() {
		return ids;
	}

	/**
	 * @param ids the ids to set
	 */
	public void setIds(String ids) {
		this.ids = ids;
	}

	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * @param clientId the clientId to set
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
}
