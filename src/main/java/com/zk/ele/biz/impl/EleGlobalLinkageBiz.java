/*
 * Handles global linkage rules for device events, and keeps a shared in-memory linkage store in
 * step with the database. When an event arrives, globalLinkage fills the store if it is not loaded
 * yet. It then matches the event's device and event number against the linkage keys held there,
 * filtering each candidate by time segment, date range and optionally person. For each match it
 * drives outputs, video, then mail and audio, and pushes a derived event to the real-time monitor.
 * Edit, enable, disable and delete paths unload or reload linkages in the store so that matching
 * sees current rules; other methods manage linked persons and build a trigger-selection tree.
 */
package com.zk.ele.biz.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.base.biz.IBaseMailBiz;
import com.zk.base.util.BasePromptUtil;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.Validator;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleGlobalLinkageBiz;
import com.zk.ele.biz.IEleGlobalLinkageInBiz;
import com.zk.ele.biz.IEleGlobalLinkageMediaBiz;
import com.zk.ele.biz.IEleGlobalLinkageOutBiz;
import com.zk.ele.biz.IEleGlobalLinkageTriggerBiz;
import com.zk.ele.biz.IEleGlobalLinkageVidBiz;
import com.zk.ele.biz.IEleHolidayBiz;
import com.zk.ele.biz.IEleRTMonitorBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.biz.IEleTimeSegBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.dao.IEleGlobalLinkageDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleGLinkOutInfo;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageIn;
import com.zk.ele.entity.EleGlobalLinkageMedia;
import com.zk.ele.entity.EleGlobalLinkageOut;
import com.zk.ele.entity.EleGlobalLinkageOutput;
import com.zk.ele.entity.EleGlobalLinkageTrigger;
import com.zk.ele.entity.EleGlobalLinkageVid;
import com.zk.ele.entity.EleHoliday;
import com.zk.ele.entity.EleTimeSeg;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.redis.IEleGlobalLinkageStore;
import com.zk.ele.redis.impl.EleGlobalLinkageStore;
import com.zk.ele.util.EleConstUtil;
import com.zk.ele.util.EleTransactionUtil;
import com.zk.pers.biz.IPersDepartmentBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersPerson;
import com.zk.vid.biz.IVidLinkageBiz;
import com.zk.vid.biz.IVidLinkageEventBiz;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose dao comes from BaseBiz; eleGlobalLinkageStore is the cache that the event
 * path reads and that the edit and enable paths refill.
 */
@Service
public class EleGlobalLinkageBiz extends BaseBiz<EleGlobalLinkage, IEleGlobalLinkageDao> implements
		IEleGlobalLinkageBiz {

	@Autowired
	private IEleRTMonitorBiz eleRTMonitorBiz;

	@Autowired
	private IVidLinkageBiz vidLinkageBiz;

	@Autowired
	private IBaseMailBiz baseMailBiz;

	@Autowired
	private IPersPersonBiz persPersonBiz;

	@Autowired
	private IEleDeviceBiz eleDeviceBiz;
	
	@Autowired
	private IEleFloorBiz eleFloorBiz;
	
	@Autowired
	private IEleReaderBiz eleReaderBiz;

	@Autowired
	private IEleHolidayBiz eleHolidayBiz;

	@Autowired
	private IEleTimeSegBiz eleTimeSegBiz;

	@Autowired
	private IEleTransactionBiz eleTransactionBiz;

	@Autowired
	private IEleGlobalLinkageInBiz eleGlobalLinkageInBiz;

	@Autowired
	private IEleGlobalLinkageOutBiz eleGlobalLinkageOutBiz;
	
	@Autowired
	private IEleGlobalLinkageMediaBiz eleGlobalLinkageMediaBiz;
	
	@Autowired
	private IEleGlobalLinkageVidBiz eleGlobalLinkageVidBiz;

	@Autowired
	private IEleGlobalLinkageTriggerBiz eleGlobalLinkageTriggerBiz;

	@Autowired
	private IVidLinkageEventBiz vidLinkageEventBiz;
	
	@Autowired
	private IEleGlobalLinkageStore eleGlobalLinkageStore;
	
	@Autowired
	private IPersDepartmentBiz persDepartmentBiz;
	
	@Autowired
	private IEleDeviceEventBiz eleDeviceEventBiz;

	/**
	 * Always returns a map with "triggerGlobalLinkage" ("true" or "false") and
	 * "linkageDescription" ("" when nothing matched), plus "vidLinkageHandle" and "audioFilePath"
	 * only when the executed actions produced them; any exception is rethrown wrapped in a
	 * RuntimeException.
	 */
	@Override
	public Map<String, String> globalLinkage(Integer devId, Integer eventNo, EleTransaction eleLog) {
		Map<String, String> retMap = new HashMap<String,String>();
		try {
			boolean triggerGlobalLinkage = false;
			String description="";
			/** 全局联动事件 **/
			eleGlobalLinkageStore.notLoadGlink();
			// When the store reports that linkages are not loaded, loadGLinkToCache() with no id
			// loads every enabled linkage, and only then is the store's loadGlink called.
			if (eleGlobalLinkageStore.notLoadGlink()) { // 如果内存中虚拟表不存在，则把数据加载到内存中
				loadGLinkToCache();
				eleGlobalLinkageStore.loadGlink();
			}
			// 检查是否触发全局联动,如果触发返回全局联动对象，如果未触发返回空集合对象
			List<EleGLinkOutInfo> linksList = checkGlobalLinkage(new Date(), devId, eventNo, eleLog);
			if(!linksList.isEmpty()){
				// 如果触发了一个或多个全局联动，做如下处理：
				triggerGlobalLinkage = true;
				// The event is cloned so the caller's eleLog keeps its own event number and name;
				// only the copy becomes the custom event 300 record.
				EleTransaction eleGLinkageLog = (EleTransaction)BeanUtils.cloneBean(eleLog);
				eleGLinkageLog.setEventNo((short)300);//输出点联动
				String linkageName="";
				// linkageName ends as the name of the last matched linkage whose name is non-null,
				// e.g. matches named "A" then null give "A".
				for (EleGLinkOutInfo linkOutInfo : linksList) {
					if(linkOutInfo.getName()!=null){
						linkageName=linkOutInfo.getName();
					}
				}
				description = EleTransactionUtil.getLinkageDescription(EleConstUtil.GLOBAL_MSG_EVENT.get(eventNo), linkageName);
				eleGLinkageLog.setEventName(EleConstUtil.CUSTOM_EVENT_NORMAL.get(300)+"("+description+")");//自定义事件
				eleGLinkageLog.setDescription(description);
				eleGLinkageLog.setTriggerCond(eventNo.shortValue());
				//设备触发事件
				retMap = executeGlobalLinkage(linksList, eleGLinkageLog);
				if (retMap.containsKey("vidLinkageHandle")){
					eleGLinkageLog.setVidLinkageHandle(retMap.get("vidLinkageHandle"));
				}
				if (retMap.containsKey("audioFilePath")){
					eleGLinkageLog.setAudioFilePath(retMap.get("audioFilePath"));
				}
				// Sent after the handle and audio path are set, so the monitor event carries both
				// when present.
				eleRTMonitorBiz.addRTEventToClient(eleGLinkageLog);//实时监控界面触发自定义事件
			}
			retMap.put("triggerGlobalLinkage", String.valueOf(triggerGlobalLinkage));
			retMap.put("linkageDescription", description);
			return retMap;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * 检查是否触发全局联动
	 * @param eventDate
	 * @param devId
	 * @param eventNo
	 * @param eleLog
	 * @return
	 */
	private List<EleGLinkOutInfo> checkGlobalLinkage(Date eventDate, Integer devId, Integer eventNo ,EleTransaction eleLog) {
		// Event numbers in GLOBAL_LINKAGE_TRIGGER_FILTER never trigger. Otherwise the store entry
		// for this device (input type is the EleDevice simple name) and event number yields
		// linkage keys. Keys whose linkage is gone from the store are removed from the entry. An
		// entry whose links were all deleted is destroyed.
		List<EleGLinkOutInfo> linksList = new ArrayList<EleGLinkOutInfo>();
		/**内存中有该输入点下的key记录**/
		if (!EleConstUtil.GLOBAL_LINKAGE_TRIGGER_FILTER.contains(eventNo)) {
			EleGlobalLinkageStore.EleGlink eleGlink = eleGlobalLinkageStore.getEleGlink(devId, EleDevice.class.getSimpleName(), eventNo);
			if (eleGlink.linkIsNotEmpty()) {//该输入点下有联动
				Set<String> linkIdSet = eleGlink.getSet();
				for (String linkIdKey : linkIdSet) {
					if(eleGlobalLinkageStore.existGlink(linkIdKey)){//如果存在该联动key
						linksList.addAll(judgeGlobalLinkage(linkIdKey,eleLog.getPin(), eventDate, eventNo));
					}else{
						eleGlink.remove(linkIdKey);
					}
				}
			} else if (eleGlink.existLinkIsEmpty()) {//该输入点联动全部删除
				eleGlink.destroy();
			}
		}
		return linksList;
	}

	@Override
	public List<EleGLinkOutInfo> judgeGlobalLinkage(String linkIdKey, String pin, Date eventDate, Integer eventNo) {
		List<EleGLinkOutInfo> linksList = new ArrayList<EleGLinkOutInfo>();
		
		long eventTime = eventDate.getTime();
		boolean isAssociatedPer = true;
		EleGlobalLinkage gLinkage = eleGlobalLinkageStore.getGLinkage(linkIdKey);
		Integer linkId = gLinkage.getId();
		long startTime = gLinkage.getStartTime() == null ? 0 : gLinkage.getStartTime().getTime();
		long endTime = gLinkage.getEndTime() == null ? eventTime + 1 : gLinkage.getEndTime().getTime();
		// The cached linkage is expected to carry a time segment; its id is passed on as a string
		// and parsed back in checkTimeSeg.
		String timeSegId = gLinkage.getTimeSeg().getId().toString();
		if(EleConstUtil.GLOBAL_LINKAGE_TRIGGER_PER_FILTER.contains(eventNo)&&null!=pin&&!"".equals(pin)){//卡触发
			EleGlobalLinkage globalLinkage = dao.get(linkId);
			if(globalLinkage.getIsApplyToAll()==1){//所有人触发
				isAssociatedPer = checkPers(pin, linkId.toString());
			}
		}
		if (checkTimeSeg(eventDate, timeSegId) && isAssociatedPer && eventTime >= startTime && eventTime <= endTime) {
			EleGLinkOutInfo linkOutInfo = eleGlobalLinkageStore.getGLinkOutInfo(linkId);
			linksList.add(linkOutInfo);
		} else if (endTime < eventDate.getTime()) {
			unloadGLinkFromCache(linkId);
		}
		return linksList;
	}
	/**
	 * 执行全局联动
	 * 
	 * @param linksList
	 * @param eleLog
	 */
	private Map<String, String> executeGlobalLinkage(List<EleGLinkOutInfo> linksList, EleTransaction eleLog) {
		// Each linkage runs outputs, then video, then mail and audio in that order. retMap lives
		// across the loop, so a video handle from an earlier linkage still supplies the capture
		// attachment for a later one. A later non-empty audio path replaces an earlier one.
		Map<String, String> retMap = new HashMap<String,String>();
		for (EleGLinkOutInfo linkOutInfo : linksList) {
			/*控制输出点*/
			List<EleGlobalLinkageOutput> outputList = linkOutInfo.getOutputList();
			eleGlobalLinkageOutBiz.ctrlOutput(outputList);
			/*视频联动*/
			List<EleGlobalLinkageVid> vidList = linkOutInfo.getVidList();
			String handle = eleGlobalLinkageVidBiz.executeVideoLinkage(vidList,eleLog);//执行联动，返回handle
			if (handle != null) {
				retMap.put("vidLinkageHandle", handle);
			}
			/*邮件+声光联动*/
			List<EleGlobalLinkageMedia> mediaList = linkOutInfo.getMediaList();
			String attachments = "";
			if (retMap.containsKey("vidLinkageHandle")){
				attachments = vidLinkageEventBiz.getCaputureFilePath(retMap.get("vidLinkageHandle"));/*获得截图路径*/
			}
			SimpleDateFormat longDateFormat = new SimpleDateFormat(EnvironmentUtil.getSysLongDataFmt());
			// The nine values fill MAIL_CONTENT_FORMAT positionally, so their order here must
			// match the placeholders in that format.
			String content = String.format(EleConstUtil.MAIL_CONTENT_FORMAT,
					longDateFormat.format(eleLog.getEventTime()),eleLog.getAreaName(), eleLog.getDevAlias(),
					eleLog.getEventPointName(), eleLog.getEventName(), eleLog.getCardNo(), eleLog.getName(), eleLog.getReaderName(),
					eleLog.getVerifyModeName());
			String ret = eleGlobalLinkageMediaBiz.executeMediaLinkage(mediaList,content,attachments);
			if(!"".equals(ret)){
				retMap.put("audioFilePath", ret);
			}
		}
		return retMap;
	}

	/**
	 * With an id, only that linkage's input rows are read, and only if it is enabled; further ids
	 * beyond the first are ignored. Without an id, all enabled linkages are read. Each input row
	 * is paired with each trigger of its linkage to form a store key of input id, input type,
	 * trigger condition and linkage id. Linkages whose end time has passed are skipped.
	 */
	public void loadGLinkToCache(Integer... linkId) {
		List<EleGlobalLinkageIn> inputList = new ArrayList<EleGlobalLinkageIn>();
		if (linkId.length > 0) {
			inputList = eleGlobalLinkageInBiz.findBy(new String[] { "globalLinkage.id", "globalLinkage.enabled" },
					new Object[] { linkId[0], true });
		} else {
			inputList = eleGlobalLinkageInBiz.findBy("globalLinkage.enabled", true);
		}
		EleGlobalLinkage gLinkage = null;
		for (EleGlobalLinkageIn input : inputList) {
			gLinkage = input.getGlobalLinkage();
			Set<EleGlobalLinkageTrigger> triggerSet = gLinkage.getGlobalLinkageTriggerSet();
			for (EleGlobalLinkageTrigger trigger : triggerSet) {
				if(gLinkage.getEndTime()!=null&&gLinkage.getEndTime().getTime()<new Date().getTime()){//判断结束时间是否过期
					continue;
				}
				EleGlobalLinkageStore.EleGlink eleGlink = eleGlobalLinkageStore.getEleGlink(input.getInputId(), input.getInputType(),
						trigger.getTriggerCond().intValue(), gLinkage.getId());
				// saveKey gates the loading, so an input/trigger pair already in the store is not
				// filled twice; when it passes, the linkage and its outputs, media and video rows
				// are attached to the key.
				if (eleGlink.saveKey()) {//防止key重复加载
					eleGlink.set(gLinkage);
					List<EleGlobalLinkageOut> outputList = eleGlobalLinkageOutBiz.findBy(
							"globalLinkage.id", gLinkage.getId());
					for (EleGlobalLinkageOut output : outputList) {//加载输出点
						EleGlobalLinkageOutput accGlobalLinkageOutput = getEleGLinkageOutPut(output);
						eleGlink.set(accGlobalLinkageOutput);
					}
					List<EleGlobalLinkageMedia> mediaList = eleGlobalLinkageMediaBiz.findBy(
							"globalLinkage.id", gLinkage.getId());
					for(EleGlobalLinkageMedia media:mediaList){//邮件+语音联动
						eleGlink.set(media);
					}
					List<EleGlobalLinkageVid> vidList = eleGlobalLinkageVidBiz.findBy(
							"globalLinkage.id", gLinkage.getId());
					for (EleGlobalLinkageVid vid : vidList) { 
						eleGlink.set(vid);//视频联动
					}
				}
			}
		}
	}
	/**
	 * 获取全局联动输出对象
	 * @param output
	 * @return
	 */
	private EleGlobalLinkageOutput getEleGLinkageOutPut(EleGlobalLinkageOut output) {
		// The output id is used as a floor id; the floor is paired with the output row to form the
		// cached output.
		EleFloor floor = eleFloorBiz.get(output.getOutputId());
		return new EleGlobalLinkageOutput(output,floor);
	}

	/**
	 * 卸载内存中符合条件的GLink
	 * 
	 * @param linkId
	 */
	private void unloadGLinkFromCache(Integer linkId) {
		eleGlobalLinkageStore.unloadGLink(linkId);
	}

	@Override
	public void delDevOfGLinkFromCache(EleDevice dev) {
		Set<Integer> inputIdSet = new HashSet<Integer>();
		Set<Integer> outputIdSet = new HashSet<Integer>();

		inputIdSet.add(dev.getId());
		eleGlobalLinkageStore.delLink(dev);
		for (EleFloor floor : dev.getFloorList()) {
			outputIdSet.add(floor.getId());
			eleGlobalLinkageStore.delLink(floor);
		}
		/* 处理逻辑联动输入缓存 */
		if (inputIdSet.size() > 0) {
			List<EleGlobalLinkageIn> globalLinkageInList = eleGlobalLinkageInBiz.findIn("inputId", inputIdSet);
			eleGlobalLinkageInBiz.delete(globalLinkageInList);
		}
		/* 处理逻辑联动输出缓存 */
		if (outputIdSet.size() > 0) {
			List<EleGlobalLinkageOut> globalLinkageOutList = eleGlobalLinkageOutBiz.findIn("outputId", outputIdSet);
			eleGlobalLinkageOutBiz.delete(globalLinkageOutList);
		}
	}

	/**
	 * Copies the person set from the stored record onto the incoming linkage before the merge, so
	 * linked persons survive an edit. All input, output, media, video and trigger rows of the
	 * linkage are deleted; edit reinserts them from the submitted bean afterwards.
	 */
	@Override
	public void delGLinkageDataAndMerge(EleGlobalLinkage globalLinkage) {
		// 保留原有联动人员
		EleGlobalLinkage oldLinkage = get(globalLinkage.getId());
		globalLinkage.setGlobalLinkagePersonSet(oldLinkage.getGlobalLinkagePersonSet());
		List<EleGlobalLinkageIn> globalLinkageInList = eleGlobalLinkageInBiz.findBy("globalLinkage.id",
				globalLinkage.getId());
		eleGlobalLinkageInBiz.delete(globalLinkageInList);
		List<EleGlobalLinkageOut> globalLinkageOutList = eleGlobalLinkageOutBiz.findBy("globalLinkage.id",
				globalLinkage.getId());
		eleGlobalLinkageOutBiz.delete(globalLinkageOutList);
		List<EleGlobalLinkageMedia> globalLinkageMediaList = eleGlobalLinkageMediaBiz.findBy("globalLinkage.id",
				globalLinkage.getId());
		eleGlobalLinkageMediaBiz.delete(globalLinkageMediaList);
		List<EleGlobalLinkageVid> globalLinkageVidList = eleGlobalLinkageVidBiz.findBy("globalLinkage.id",
				globalLinkage.getId());
		eleGlobalLinkageVidBiz.delete(globalLinkageVidList);
		
		List<EleGlobalLinkageTrigger> globalLinkageTriggerList = eleGlobalLinkageTriggerBiz.findBy("globalLinkage.id",
				globalLinkage.getId());
		eleGlobalLinkageTriggerBiz.delete(globalLinkageTriggerList);
		dao.merge(globalLinkage);
	}
	/**
	 * 根据名称获取设备
	 * 
	 * @param alias
	 */
	@Override
	public List<EleDevice> getDevByAlias(String alias) throws Exception {
		return eleDeviceBiz.findBy("alias", alias);
	}
	/**
	 * 根据全局联动ID获取联动人员
	 * 
	 * @param linkId
	 * @return List<Integer>
	 */
	@Override
	public List<Integer> getPersonIdByLinkId(String linkId) {
		// Returns the ids of persons linked to the given linkage; addPerson uses it to skip ids
		// already stored.
		return dao.getPersonIdByLinkId(linkId);
	}

	/**
	 * 检查时间段
	 * 
	 * @param eventDate
	 * @param timeSegId
	 * @return boolean
	 */
	private boolean checkTimeSeg(Date eventDate, String timeSegId) {
		// The first holiday for which isInHoliday returns a type above 0 decides the day index.
		// Holiday types map to holidayType + 6, e.g. type 1 gives 7. Otherwise Date.getDay() gives
		// 0 (Sunday) through 6 (Saturday). The segment is then checked against that index and the
		// event time. All holidays are read on each call, and timeSegId must be numeric.
		boolean isInTimeSeg = false;
		short holidayType = 0;

		List<EleHoliday> holidaysList = eleHolidayBiz.getAll();
		EleTimeSeg timeSeg = eleTimeSegBiz.get(Integer.parseInt(timeSegId));
		for (EleHoliday holiday : holidaysList) {
			holidayType = eleHolidayBiz.isInHoliday(eventDate, holiday);
			if (holidayType > 0) {
				break;
			}
		}
		if (holidayType > 0) {
			isInTimeSeg = eleTimeSegBiz.checkTimeSeg(timeSeg, holidayType + 6, eventDate);
		} else {
			isInTimeSeg = eleTimeSegBiz.checkTimeSeg(timeSeg, eventDate.getDay(), eventDate);
		}
		return isInTimeSeg;
	}

	/**
	 * 根据全局联动编号查询联动触发条件
	 * 
	 * @param linkageId
	 */
	@Override
	public List<EleGlobalLinkageTrigger> getLinkageTriggerById(int linkageId) {
		return eleGlobalLinkageTriggerBiz.findBy("globalLinkage.id", linkageId);
	}
	
	/**
	 * Expects pin to resolve to a person; the linkage counts as covering that person when the
	 * database holds at least one row pairing the linkage id with the person id.
	 */
	private boolean checkPers(String pin,String linkId) {// 检查刷卡人员是否属于该联动的联动人员
		boolean isAssociatedPer = false;

		PersPerson persPerson = persPersonBiz.findUniqueBy("pin", pin);
		String personId =  persPerson.getId().toString();
		Integer personIdCount = dao.getPersonIdCountByLinkIdAndPersonId(linkId,personId);
		if (personIdCount > 0) {// 该人员已关联到联动
			isAssociatedPer = true;
		}
		return isAssociatedPer;
	}

	/**
	 * 视频联动后记进出记录
	 * 
	 * @param eleTransaction
	 * @throws Exception
	 */
	@Override
	public void addLogAfterVidLinkage(EleTransaction eleTransaction) throws Exception {
		// Saves a copy of the given record as event 8, with the "others" verify mode and the
		// current user and time. The unique key is the formatted event time, "_", a random number
		// from 0 to 100000000, "_" and the event number, e.g. "<time>_4821937_8".
		EleTransaction addLog = (EleTransaction) BeanUtils.cloneBean(eleTransaction);
		addLog.setCreateOperator(AuthPermUtil.getUsername());
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		addLog.setEventTime(timestamp);
		addLog.setCreateTime(timestamp);
		addLog.setVerifyModeNo(EleConstUtil.VERIFY_MODE_OTHERS.shortValue());
		addLog.setVerifyModeName(EleConstUtil.VERIFY_MODE.get((int) addLog.getVerifyModeNo()));
		addLog.setEventNo((short) 8);
		addLog.setEventName(EleConstUtil.PUBLIC_EVENT.get((int) addLog.getEventNo()));
		addLog.setUniqueKey(new StringBuffer().append(EnvironmentUtil.fmtLongDate(addLog.getEventTime())).append("_")
				.append(Math.round(Math.random() * 100000000)).append("_").append(addLog.getEventNo()).toString());
		eleTransactionBiz.save(addLog);
	}

	@Override
	public void edit(EleGlobalLinkageBean eleGlobalLinkageBean, EleGlobalLinkage globalLinkage) {
		if (globalLinkage.getEndTime() != null) {
			Timestamp endTime = globalLinkage.getEndTime();
			endTime.setHours(23);
			endTime.setMinutes(59);
			endTime.setSeconds(59);
			globalLinkage.setEndTime(endTime);
		}
		globalLinkage.setIsApplyToAll(eleGlobalLinkageBean.getIsApplyToAll());
		if (globalLinkage.getId() == null) {
			dao.save(globalLinkage);
		} else {
			unloadGLinkFromCache(globalLinkage.getId());
			delGLinkageDataAndMerge(globalLinkage);
		}
		eleGlobalLinkageTriggerBiz.insertTrigger(eleGlobalLinkageBean, globalLinkage);// 添加触发源的联动动作设置
		eleGlobalLinkageInBiz.insertInput(eleGlobalLinkageBean, globalLinkage); // 添加逻辑联动输入
		eleGlobalLinkageOutBiz.insertOutput(eleGlobalLinkageBean, globalLinkage); // 添加逻辑联动输出
		eleGlobalLinkageMediaBiz.insertMedia(eleGlobalLinkageBean, globalLinkage);//添加联动媒体(邮件声光)
		eleGlobalLinkageVidBiz.insertVidLinkage(eleGlobalLinkageBean, globalLinkage);//添加视频联动
		if (eleGlobalLinkageBean.getIsApplyToAll() != 1) {//不适用于所有人
			dao.delPersonByLinkId(globalLinkage.getId());
		}
		loadGLinkToCache(globalLinkage.getId());// 加载已启用的全局联动到内存
	}

	/**
	 * Builds "outputStr" from the output names of the last linkage with outputs, "actionType" from
	 * the last output seen and "linkageName" from the last non-null name. Defaults are "", "-1"
	 * and "", e.g. outputs "F1","F2" with action 1 give "F1,F2" and "1".
	 */
	private Map<String, String> getOutputPointInfo(List<EleGLinkOutInfo> linksList) {
		Map<String, String> retMap = new HashMap<String, String>();
		String linkageName = "";
		String outputStr = "";
		int actionType = -1;
		for (EleGLinkOutInfo linkOutInfo : linksList) {
			if (!linkOutInfo.getOutputList().isEmpty()) {
				List<EleGlobalLinkageOutput> outputList = linkOutInfo.getOutputList();
				List<String> outputNameList = new ArrayList<String>();
				for (EleGlobalLinkageOutput eleGlobalLinkageOutput : outputList) {
					outputNameList.add(eleGlobalLinkageOutput.getOutputName());
					actionType= eleGlobalLinkageOutput.getActionType();
				}
				outputStr = StringUtils.join(outputNameList, ",");
			}
			if (linkOutInfo.getName() != null) {
				linkageName = linkOutInfo.getName();
			}
		}
		retMap.put("outputStr", outputStr);
		retMap.put("actionType", String.valueOf(actionType));
		retMap.put("linkageName", linkageName);
		return retMap;
	}

	@Override
	public boolean completeMailInfo() {
		return baseMailBiz.completeMailInfo();
	}
	
	@Override
	public void del(String[] ids) {
		// Rows are deleted before the store is unloaded id by id; each id must be numeric for
		// Integer.parseInt.
		deleteByIds(ids);
		for (String id : ids) {
			unloadGLinkFromCache(Integer.parseInt(id));// 删除后卸载内存中的记录
		}
	}

	@Override
	public void enable(Integer[] idsArr) {// 启用的时候加载内存
		// Only disabled linkages are changed. The merge comes before the load because
		// loadGLinkToCache reads only linkages whose enabled flag is true; already-enabled ones
		// are neither merged nor reloaded.
		List<EleGlobalLinkage> globalLinkageList = dao.findIn("id", idsArr);
		if (globalLinkageList.size() > 0) {
			for (EleGlobalLinkage eleGlobalLinkage : globalLinkageList) {
				if (!eleGlobalLinkage.getEnabled()) {
					eleGlobalLinkage.setEnabled(true);
					dao.merge(eleGlobalLinkage);
					loadGLinkToCache(eleGlobalLinkage.getId());// 如果是启用则加载内存
				}
			}
		}
	}

	@Override
	public void disable(Integer[] idsArr) {
		// Only enabled linkages are changed; each one is merged as disabled and its keys are
		// unloaded from the store.
		List<EleGlobalLinkage> globalLinkageList = dao.findIn("id", idsArr);
		if (globalLinkageList.size() > 0) {
			for (EleGlobalLinkage eleGlobalLinkage : globalLinkageList) {
				if (eleGlobalLinkage.getEnabled()) {
					eleGlobalLinkage.setEnabled(false);
					dao.merge(eleGlobalLinkage);
					unloadGLinkFromCache(eleGlobalLinkage.getId());// 如果是禁用则卸载内存中的记录
				}
			}
		}
	}

	@Override
	public void delPerson(String linkId, String personIds) {
		dao.delPersonByLinkIdAndPersId(linkId, personIds);
	}

	@Override
	public void addPerson(String linkId, String personIds, String deptIds) {
		if(personIds==null){//通过部门解析人员
			personIds = persDepartmentBiz.getPersonByDept(deptIds, "elePerson");
		}
		if (Validator.isNotNull(linkId) && Validator.isNotNull(personIds)) {
			String[] personIdsArray = personIds.split(",");
			List<String> fieldList = new ArrayList<String>();
			String tableName = "ele_globallinkage_person";
			fieldList.add("linkage_id");// 联动ID
			fieldList.add("person_id");// 人员ID
			List<List<?>> fieldValList = new ArrayList<List<?>>();
			List<Integer> personIdList = getPersonIdByLinkId(linkId); // 根据全局联动ID获取联动人员
			for (String personId : personIdsArray) {
				List<String> tempFieldVal = new ArrayList<String>();
				if (!personIdList.contains(Integer.parseInt(personId))) { // 判断是否有重复选择的人员
					tempFieldVal.add(linkId);
					tempFieldVal.add(personId);
					fieldValList.add(tempFieldVal);
				}
			}
			dao.addBatchSQL(tableName, fieldList, fieldValList, null, null);// 执行sql
		}
	}

	@Override
	public String addPersonValidate(String linkageId) {
		boolean isHasPerTrigger = false;
		String msg = "";
		EleGlobalLinkage eleGlobalLinkage = dao.get(Integer.parseInt(linkageId));
		Set<EleGlobalLinkageTrigger> globalLinkageTriggerSet = eleGlobalLinkage.getGlobalLinkageTriggerSet();
		Short triggerCond = 0;
		for (EleGlobalLinkageTrigger eleGlobalLinkageTrigger : globalLinkageTriggerSet) {//判断创建联动时是否选择了有人触发
			triggerCond = eleGlobalLinkageTrigger.getTriggerCond();
			//如果触发类型属于人员触发类型,则可设置联动人
			if (EleConstUtil.GLOBAL_LINKAGE_TRIGGER_PER_FILTER.contains(triggerCond.intValue()) ){
				isHasPerTrigger = true;
				break;
			}
		}
		if(!isHasPerTrigger){
			msg = "${ele_globalLinkage_noAddPerson}";//创建联动时没有选择人员触发类型，不能添加联动人员！
		}
		return msg;
	}

	@Override
	public String getInputFilterIds(List<Integer> triggerNoList,List<String> triggerNameList) {
		String filterInputIds="";
		List<EleDevice> devList = eleDeviceBiz.filterDevByAuthAndTrigger(triggerNoList,triggerNameList);
		for(EleDevice eleDevice : devList){
			filterInputIds += eleDevice.getId()+",";
		}
		filterInputIds="".equals(filterInputIds)?"-1":filterInputIds.substring(0, filterInputIds.length()-1);
		return filterInputIds;
	}

	@Override
	public JSONObject  getLinkTriggerOpt(Integer linkId) {
		JSONObject devsJson = new JSONObject();
		JSONArray eleEvent = new JSONArray();
		try {
			devsJson.put("id", "globalTrigger");
			
			JSONArray devJsonArray = new JSONArray();
			List<Object[]> eventList =  eleDeviceEventBiz.getGlobalLinkTriggerEvent();
			
			Map<Short,String> checkEventMap = new HashMap<Short,String>();
			boolean isCheckParentElement = false;
			if (linkId!=null) {
				EleGlobalLinkage globalLinkage = dao.get(linkId);
				Set<EleGlobalLinkageTrigger> globalLinkageTriggerSet = globalLinkage.getGlobalLinkageTriggerSet();
				for(EleGlobalLinkageTrigger globalLinkageTrigger:globalLinkageTriggerSet){
					checkEventMap.put(globalLinkageTrigger.getTriggerCond(),globalLinkageTrigger.getTriggerCondName());
				}
				isCheckParentElement = true;
			}
			Map<String,String> tempMap = new HashMap<String,String>();
			String key="";
			JSONObject eventJson = null;
			for(Object[] obj:eventList){
				key = obj[0]+"_"+obj[1];
				if(!tempMap.containsKey(key)){
					tempMap.put(key,"");
					eventJson = new JSONObject();
					eventJson.put("id", obj[0]);
					eventJson.put("text", obj[1]);
					// Short and Integer keys never compare equal, so a child is marked only when
					// the query returns its event id as a Short whose trigger name also matches.
					if(checkEventMap.containsKey(obj[0])&&checkEventMap.get(obj[0]).equals(obj[1])){
						eventJson.put("checked", 1);
					}
					eventJson.put("open",1);
					eleEvent.put(eventJson);
				}
			}
			
			if(eleEvent.length()>0){
				String[] parentElement={"${ele_globalLinkage_eleEvent}"};
				for(int i=0;i<parentElement.length;i++){
					eventJson = new JSONObject();
					eventJson.put("id",i+"_parent");
					eventJson.put("text",parentElement[i]);
					eventJson.put("open", "1");
					// The parent is fully checked when the child count equals the number of
					// distinct trigger conditions of the linkage; otherwise, while editing an
					// existing linkage, it is marked "-1"; for a new linkage it gets no checked
					// flag.
					if(eleEvent.length()==checkEventMap.keySet().size()){
						eventJson.put("checked", "1");
					}else if(isCheckParentElement){
						eventJson.put("checked", "-1");
					}
					eventJson.put("item",eleEvent);
					devJsonArray.put(eventJson);
				}
				devsJson.put("item", devJsonArray);
			}else{
				devsJson.put("item", BasePromptUtil.getTreeNoDataJosn("${ele_globalLinkage_addDevice}"));
			}
			

			return devsJson;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	

	@Override
	public void delPersonByIds(String personIds) {
		dao.delPersonByIds(personIds);
	}
}
