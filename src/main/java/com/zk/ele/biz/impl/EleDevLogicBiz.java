/*
 * Turns stored elevator settings into option maps and hands them to the device command layer for
 * delivery. Default Wiegand formats are built as a "cardFmt:parityFmt" string plus a bit count.
 * Floor options come either from the caller's floors or from the device's own floor list. Reader
 * options depend on whether the device reports the "~CardFormatFunOn" capability, checked from the
 * supplied device info or, failing that, by serial number. No state is kept between calls beyond
 * the injected collaborators.
 */
package com.zk.ele.biz.impl;

import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDevLogicBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleReader;
import com.zk.ele.util.EleConstUtil;
import com.zk.ele.util.EleDeviceUtil;
import com.zk.pers.biz.IPersWiegandFmtBiz;
import com.zk.pers.entity.PersWiegandFmt;
import com.zk.pers.util.PersConstUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleDevLogicBiz implements IEleDevLogicBiz {
	
	private static final Integer FLOOR_LINKAGE = 0;
	private static final Integer READER_LINKAGE = 1;
	private static final Integer AUX_LINKAGE = 1;
	
	@Autowired
	private IEleDevCmdBiz eleDevCmdBiz;
	@Autowired
	private IEleDeviceBiz eleDevBiz;
	@Autowired
	private IEleReaderBiz eleReaderBiz;
	@Autowired
	private IPersWiegandFmtBiz persWiegandFmtBiz;
	
	/* 
	 * 下发默认韦根格式到设备
	 * @see com.zk.ele.biz.IEleDevLogicBiz#setDefWGFmtToDev(com.zk.ele.entity.EleDevice, java.lang.String, java.lang.String)
	 */
	@Override
	public void setDefWGFmtToDev(EleDevice dev,String wgCount,String wgFmt) {
		// A single caller-supplied format is wrapped in a one-element list so the same command
		// call as the bulk variant can be used.
		Map<String,Object> optMap = new HashMap<String,Object>();
		optMap.put("wgCount", wgCount);
		optMap.put("wgFmt", wgFmt);
		
		List<Map<String, Object>> wgOptList = new ArrayList<Map<String, Object>>(); 
		wgOptList.add(optMap);
		
		eleDevCmdBiz.setDefWGFmtToDev(dev,wgOptList);
	}

	/* 
	 * 下发所有默认韦根格式到设备
	 * @see com.zk.ele.biz.IEleDevLogicBiz#setAllDefWGFmtToDev(com.zk.ele.entity.EleDevice)
	 */
	@Override
	public void setAllDefWGFmtToDev(EleDevice dev) throws Exception {
		// The HQL template from SQLUtil is filled with EleConstUtil.ENABLE, so only formats
		// carrying that flag are loaded.
		String hql = String.format(SQLUtil.getHQL("ele.devLogicBiz.getDefaultWG"), EleConstUtil.ENABLE);
		List<PersWiegandFmt> wgList = persWiegandFmtBiz.findEntity(hql);
		
		List<Map<String, Object>> wgOptList = new ArrayList<Map<String, Object>>(); 
		Map<String,Object> optMap = null;
		for (PersWiegandFmt wg : wgList) {
			optMap = new HashMap<>();
			
			String wiegandFmt = wg.getCardFmt() + ":" + wg.getParityFmt();
			optMap.put("wgCount", wg.getWiegandCount());
			optMap.put("wgFmt", wiegandFmt);
			wgOptList.add(optMap);
		}
		
		// When no format matches, no command is queued at all, rather than sending an empty list.
		if (wgOptList.size() > 0) {
			eleDevCmdBiz.setDefWGFmtToDev(dev, wgOptList);
		}
	}
	
	/* 
	 * 同步楼层选项到设备
	 * @see com.zk.ele.biz.IEleDevLogicBiz#setFloorOptToDev(com.zk.ele.entity.EleDevice, java.util.Collection)
	 */
	@Override
	public void setFloorOptToDev(EleDevice dev,Collection<EleFloor> floorColl) {
		// A null or empty collection falls back to every floor attached to the device, so callers
		// can pass null to resync all floors.
		if(floorColl == null || floorColl.size()==0){
			floorColl = dev.getFloorList();
		}
		Set<Map<String, Object>> floorOptSet = EleDeviceUtil.buildFloorOpt(dev,floorColl);
		eleDevCmdBiz.setFloorOptToDev(dev, floorOptSet);
	}
	
	
	//基于单个设备刷新
	@Override
	public void setReaderOptToDev(EleDevice dev,JSONObject devInfo) {
		boolean cardFormatFunOn = false;
		// Capability is read from the supplied device info when present; otherwise it is looked up
		// by serial number, which is the path callers take when they pass null.
		if(Validator.isNotNull(devInfo)){
			cardFormatFunOn = EleDeviceUtil.isSupportFun(devInfo,"~CardFormatFunOn");
		}else{
			cardFormatFunOn = EleDeviceUtil.isSupportFun(dev.getSn(), "~CardFormatFunOn");
		}
		
		Set<EleReader> eleReaderSet = dev.getEleReaderSet();
		Map<String,Object> readerOptMap = null;
		Set<Map<String, Object>> readerOptSet = new HashSet<Map<String, Object>>();
		for (EleReader reader : eleReaderSet) {
			readerOptMap = new HashMap<String, Object>();
			// Wiegand keys are added only when the device has the capability and the reader has a
			// format; otherwise the map carries just the interval and verify mode.
			if (cardFormatFunOn && reader.getWiegandFmt() != null) {
				readerOptMap = new HashMap<String, Object>();
				readerOptMap.put("wiegandFmtFunOn", true);
				int wiegandFmtId = reader.getWiegandFmt().getId();
				
				// The automatic format id sends wgType "1" with no format string; any other id
				// sends wgType "2" plus "cardFmt:parityFmt".
				if(wiegandFmtId == PersConstUtil.AUTO_WG_FORMAT){
					readerOptMap.put("wgType", "1");
				}else{
					readerOptMap.put("wgType", "2");
					String fmtStr = reader.getWiegandFmt().getCardFmt()+":"+reader.getWiegandFmt().getParityFmt();
					readerOptMap.put("wgFmt",fmtStr);
				}
			}
			
			// A null action interval is sent as 0, and a null verify mode is sent as 6.
			readerOptMap.put("actionInterval",reader.getActionInterval() != null ? reader.getActionInterval().shortValue() : (short)0);
			readerOptMap.put("verifyType",reader.getVerifyMode() != null ? reader.getVerifyMode().shortValue() : (short)6);
			readerOptSet.add(readerOptMap);
		}
		
		eleDevCmdBiz.setReaderOptToDev(dev, readerOptSet);
	}
	
	/* 
	 * 刷新读卡器设置
	 * @see com.zk.ele.biz.IEleDevLogicBiz#setReaderWGOptToDev(java.lang.String, java.lang.String)
	 */
	@Override
	public void setReaderWGOptToDev(String wgId,String wgFmt) {
		try{
			// wgId must be numeric, or Integer.parseInt throws NumberFormatException before any
			// reader is loaded.
			List<EleReader> readerList = eleReaderBiz.findEntity(String.format(SQLUtil.getHQL("ele.devLogicBiz.getReaderByWGId"), Integer.parseInt(wgId)));
			
			Set<Map<String, Object>> readerWGOptSet = new HashSet<>();
			Map<String, Object> readerWGOptMap = null;
			for (EleReader reader : readerList) {
				readerWGOptMap = new HashMap<String, Object>();
				readerWGOptMap.put("wiegandFmtFunOn", true);
				
				String sn = reader.getDevice().getSn();
				// Readers on devices without "~CardFormatFunOn" are skipped, and those devices get
				// no command.
				if(EleDeviceUtil.isSupportFun(sn, "~CardFormatFunOn")){
					readerWGOptMap.put("wgType", "2");
					readerWGOptMap.put("wgFmt",wgFmt);
					// Every map built here holds the same three entries, so the shared HashSet
					// never holds more than one element, and each qualifying device gets that
					// single option.
					readerWGOptSet.add(readerWGOptMap);
					eleDevCmdBiz.setReaderOptToDev(reader.getDevice(), readerWGOptSet);
				}
			}
			
		}catch(Exception e){
			throw e;
		}
	}
	
}
