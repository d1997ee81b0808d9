/*
 * Elevator device operations built on the generic DevOpBiz. Most methods delegate to the elevator
 * command service, naming the device table to read or clear. The composite methods fix a sequence:
 * full clear or level sync first wipes authorizations, templates and users, then pushes time
 * segments, holidays, floor and reader options and loss cards back. The batch option fetch queues
 * one command per online device, waits on all command ids together, and reports failures in a
 * shared buffer. The Redis instance and logger are created once in the constructor.
 */
package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.DevOpBiz;
import com.zk.common.util.ConverterUtil;
import com.zk.common.util.DictionaryMemoryUtils;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;
import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDevLogicBiz;
import com.zk.ele.biz.IEleDevOpBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceOptionBiz;
import com.zk.ele.biz.IEleHolidayBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IEleTimeSegBiz;
import com.zk.ele.dao.IEleDeviceDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.util.EleDeviceUtil;
import com.zk.pers.biz.IPersCardBiz;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleDevOpBiz extends DevOpBiz<EleDevice, IEleDeviceDao> implements IEleDevOpBiz {
	
	@Autowired
	private IEleDevCmdBiz eleDevCmdBiz;
	@Autowired
	private IEleDeviceBiz eleDevBiz;
	@Autowired
	private IEleDevLogicBiz eleDevLogicBiz;
	@Autowired
	private IEleLevelBiz eleLevelBiz;
	@Autowired
	private IEleTimeSegBiz eleTimeSegBiz;
	@Autowired
	private IEleHolidayBiz eleHolidayBiz;
	@Autowired
	private IEleDeviceOptionBiz eleDeviceOptionBiz;
	@Autowired
	private IPersCardBiz persCardBiz;
	
	private Redis redis;
	private Logger logger;
	
	public EleDevOpBiz() {
		this.redis = Redis.getInstance();
		this.logger = Logger.getLogger(this.getClass());
	}
	
	@Autowired
	public void setDevCmdBiz(IEleDevCmdBiz eleDevCmdBiz) {
		// Sets the command service field inherited from DevOpBiz, so base-class operations use the
		// same elevator command component as this class.
		this.devCmdBiz = eleDevCmdBiz;
	}

	@Override
	public int operateFloor(EleDevice dev, String cmds) {
		return eleDevCmdBiz.ctrlDev(dev, cmds);
	}

	/**
	 * 开启定时从设备获取记录
	 * @return
	 * @throws Exception 
	 */
	public List<Integer> getAutoTransFromDev() throws Exception{
		List<EleDevice> allDevList = eleDevBiz.getAll();
		
		// Both values come from properties and are parsed as integers; autoGetEventDev must not be
		// 0, or the modulo below throws ArithmeticException.
		int autoGetEventTime = Integer.parseInt(PropertiesUtil.getValue("ele.autoGetEventTime"));
		int autoGetEventDev = Integer.parseInt(PropertiesUtil.getValue("ele.autoGetEventDev"));
		
		logger.info("Auto DownloadEventTask****" + "size:"+allDevList.size() +"##time:"+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		
		int count = 0;
		for (EleDevice dev : allDevList) {
			// Devices whose connection state is 2 are skipped; each other device has its clock set
			// and its transactions requested.
			if(EleDeviceUtil.getDevConnectState(dev.getSn()) != 2){
				count++;
				eleDevCmdBiz.setTime("ele",dev, new Date());
				eleDevCmdBiz.getTableDataFromDev(dev, "transaction",true,false);

				// Pauses after every autoGetEventDev-th device for autoGetEventTime minutes; with
				// values 10 and 1, the loop sleeps 60 seconds after the 10th, 20th and later
				// devices.
				if(count%autoGetEventDev == 0){
					//按设备数量递增，延时
					Thread.sleep(60000 * autoGetEventTime);
				}
			}
		}
		// Always returns null; the work is done through the queued commands.
		return null;
	}
	
	@Override
	public int getUserFromDev(EleDevice dev,boolean isGetNewRecord) {
		return eleDevCmdBiz.getTableDataFromDev(dev, "user",isGetNewRecord,true);
	}

	@Override
	public int getFPTemplateFromDev(EleDevice dev,boolean isGetNewRecord) {
		return eleDevCmdBiz.getTableDataFromDev(dev, "templatev10",isGetNewRecord,true);
	}

	@Override
	public int getTimeSegFromDev(EleDevice dev) {
		return eleDevCmdBiz.getTableDataFromDev(dev, "timezone", false,true);
	}
	
	@Override
	public int getAuthFromDev(EleDevice dev) {
		return eleDevCmdBiz.getTableDataFromDev(dev, "userauthorize",false,true);
	}
	
	@Override
	public int getPersonFaceFromDev(EleDevice dev) {
		return eleDevCmdBiz.getTableDataFromDev(dev, "facev7", false, true);
	}
	
	public void clearLossCardDataFromDev(EleDevice dev) throws Exception {
		// Devices that can drop all loss cards at once get a whole-table clear; others are cleared
		// card by card for the persons assigned to the device.
		if(EleDeviceUtil.isSupportFun(dev.getSn(), "DelAllLossCardFunOn")){
			eleDevCmdBiz.clearDataByTableFromDev(dev, "losscard");
		}else{
			List<Object> personIdList = eleLevelBiz.searchPersonByDev(dev);
			if(personIdList!=null && personIdList.size()>0){
				// Loss cards are looked up with type 3 for the comma-joined person ids; nothing is
				// sent when the device has no persons.
				List<String> cardNoList = persCardBiz.getLossCardByPersonIdScope((short) 3,ConverterUtil.getSqlParamFromList(personIdList,","));
				eleLevelBiz.delLoseCardFromDev(dev, cardNoList);
			}
		}
	}
	
	/* 
	 * 清除设备上所有数据
	 * @see com.zk.ele.biz.IEleDevOpBiz#clearAllDataFromDev(com.zk.ele.entity.EleDevice)
	 */
	@Override
	public void clearAllDataFromDev(EleDevice dev) throws Exception {
		// Authorizations are cleared before users, and fingerprint templates are skipped on
		// RF-only devices.
		eleDevCmdBiz.clearDataByTableFromDev(dev, "userauthorize");
		
		if(!EleDeviceUtil.isSupportFun(dev.getSn(), "~IsOnlyRFMachine")){
			eleDevCmdBiz.clearDataByTableFromDev(dev, "templatev10");
		}
		
		eleDevCmdBiz.clearDataByTableFromDev(dev, "user");
		
		//时间段
		eleTimeSegBiz.syncTimeSegToDev("ele",dev, true);
		//节假日
		eleHolidayBiz.syncHolidayToDev("ele",dev, true);
		
		//同步楼层选项
		eleDevLogicBiz.setFloorOptToDev(dev, dev.getFloorList());
		//同步读卡器选项
		eleDevLogicBiz.setReaderOptToDev(dev,null);

		if(EleDeviceUtil.isSupportFun(dev.getSn(), "~LossCardFunOn")){
			clearLossCardDataFromDev(dev);
		}
	}
	
	/* 
	 * 同步数据到设备
	 * @see com.zk.ele.biz.IEleDevOpBiz#syncDataToDev(com.zk.ele.entity.EleDevice, java.lang.String[])
	 */
	@Override
	public void syncDataToDev(EleDevice dev, String[] optArray) throws Exception {
		// Options run in array order; an unrecognized option string is ignored.
		List<String> optList = Arrays.asList(optArray);
		
		for (String opt : optList) {
			//同步权限
			if(opt.equals("eleLevel")){
				//清除设备上的权限数据
				eleDevCmdBiz.clearDataByTableFromDev(dev, "userauthorize");
				
				if(!EleDeviceUtil.isSupportFun(dev.getSn(), "~IsOnlyRFMachine")){
					eleDevCmdBiz.clearDataByTableFromDev(dev, "templatev10");
				}
				
				if(EleDeviceUtil.isSupportFun(dev.getSn(), "~LossCardFunOn")){
					clearLossCardDataFromDev(dev);
				}
				
				// The device is wiped in the same order as a full clear before persons and levels
				// are sent again, so stale users do not survive the resync.
				eleDevCmdBiz.clearDataByTableFromDev(dev, "user");
				
				List<Object> personIdList = eleLevelBiz.searchPersonByDev(dev);
				if(personIdList!=null && personIdList.size()>0){
					String pIds = ConverterUtil.collConvertStr(personIdList);
					ElePersonInfoBean personInfoBean = eleLevelBiz.getPersonByIds(pIds);
					
					eleLevelBiz.setPersonLevelToDev(dev, personInfoBean, true);
					
					if(EleDeviceUtil.isSupportFun(dev.getSn(), "~LossCardFunOn")){
						List<String> cardNoList = persCardBiz.getLossCardByPersonIdScope((short) 3,ConverterUtil.getSqlParamFromList(personIdList,","));
						// Loss cards are sent first, then the same card numbers, copied into an
						// Object list, for the loss-card person step.
						if(cardNoList.size()>0){
							eleLevelBiz.setLoseCardToDev(dev, cardNoList);
							List<Object> tempList = new ArrayList<>(cardNoList);
							eleLevelBiz.setLossCardPersonToDev(dev,tempList);
						}
					}
				}
			//同步时间段与节假时间
			}else if(opt.equals("timeZoneAndHoliday")){
				//时间段
				eleTimeSegBiz.syncTimeSegToDev("ele",dev, true);
				//节假日
				eleHolidayBiz.syncHolidayToDev("ele",dev, true);
			//同步楼层选项
			}else if(opt.equals("floorOpt")){
				eleDevLogicBiz.setFloorOptToDev(dev, dev.getFloorList());
			//同步读卡器选项
			}else if(opt.equals("readerOpt")){
				eleDevLogicBiz.setReaderOptToDev(dev,null);
			//默认韦根格式
			}else if(opt.equals("wiegandFmt")){
				eleDevLogicBiz.setAllDefWGFmtToDev(dev);
			}
		}
	}
	
	/**
	 * 从设备获取指定的数据
	 * @param devList
	 * @param failedDev
	 * @return
	 * @throws Exception
	 */
	@Override
	public String getOptFromDev(List<EleDevice> devList,StringBuffer failedDev) throws Exception{
		String retStr = "ok";

		StringBuffer cmdIdBuf = new StringBuffer();
		Map<Integer,String> cmdIdAndDevNameMap = new HashMap<Integer,String>();
		
		for (EleDevice dev : devList) {
			redis.getJson("DEV_RTMONITOR_STATE_" + dev.getSn());
			
			//验证设备状态
			if(EleDeviceUtil.getDevConnectState(dev.getSn()) != 1){
				failedDev.append(dev.getAlias() + "${common_dev_offlinePrompt}<br>");
				retStr = "500";
				continue;
			}
			
			//设置超时时间为3分钟
			int cmdId = getOptFromDev(dev,180);
			// A negative id means the command could not be queued; the device is recorded as
			// failed with result "400".
			if(cmdId < 0){
				failedDev.append(dev.getAlias() + ",${common_op_failed}<br>");
				retStr = "400";

				continue;
			}else{
				cmdIdBuf.append(cmdId+",");
				cmdIdAndDevNameMap.put(cmdId, dev.getAlias());
			}
		}
		
		if(cmdIdBuf.length() > 0){
			//设置超时时间为3分钟
			JSONObject retJson = getCmdRet(cmdIdBuf.substring(0, cmdIdBuf.length()-1),180);

			Set<Integer> cmdIdSet = cmdIdAndDevNameMap.keySet();
			Integer result = null;
			DictionaryMemoryUtils dictionary = DictionaryMemoryUtils.getInstance();
			for(Integer cmdId : cmdIdSet){
				result = retJson.has(cmdId.toString()) ? retJson.getJSONObject(cmdId.toString()).getInt("result") : null;
				// A missing or negative result counts as failure; a negative code is shown through
				// the "commStatus" dictionary, or as the raw number when it has no entry.
				if(Validator.isNull(result) || result < 0){
					if(Validator.isNotNull(result)){
						String failedInfo = dictionary.getDictionarysMap().get("commStatus").get(result.toString());
						failedInfo = Validator.isNotNull(failedInfo) ? failedInfo : result.toString();
						failedDev.append(cmdIdAndDevNameMap.get(cmdId) + ",${common_op_failed}," +"${common_dev_errorCode}:" + failedInfo + "<br>");
					}else{
						failedDev.append(cmdIdAndDevNameMap.get(cmdId) + ",${common_op_failed}<br>");
					}
					

					// Any failed result sets "400", even when an offline device set "500" earlier,
					// so the returned code reflects the last failure type recorded.
					retStr = "400";
				}
			}
		}
		
		return retStr;
	}

	@Override
	public int updateFirmVer(EleDevice dev, int... timeout) {
		return eleDevCmdBiz.updateFirmVer(dev, timeout);
	}
	
	@Override
	public int getOptFromDev(EleDevice dev, int... timeout) {
		return eleDevCmdBiz.getOptFromDev(dev, timeout);
	}

	@Override
	public int getTableDataCountFromDev(EleDevice dev, String tableName) {
		return eleDevCmdBiz.getTableDataCountFromDev(dev, tableName);
	}

	@Override
	public boolean updateRs485Addr(EleDevice dev, short comAddr) {
		return eleDevCmdBiz.updateRs485Addr(dev, comAddr);
	}
}
