/*
 * Stores and runs the video actions of a global linkage. insertVidLinkage turns the bean's pop-up,
 * record and capture times into up to three EleGlobalLinkageVid rows. executeVideoLinkage replays
 * the saved rows through the video linkage service against the device of a transaction log, writes
 * the results onto that log, and returns a code joined to a shared handle when recording or
 * capture succeeded.
 */
package com.zk.ele.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.Validator;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.biz.IEleGlobalLinkageVidBiz;
import com.zk.ele.dao.IEleGlobalLinkageVidDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageVid;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.util.EleConstUtil;
import com.zk.vid.biz.IVidLinkageBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jettison.json.JSONArray;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleGlobalLinkageVidBiz extends BaseBiz<EleGlobalLinkageVid,IEleGlobalLinkageVidDao>
									implements IEleGlobalLinkageVidBiz {

	@Autowired
	private IVidLinkageBiz vidLinkageBiz;
	
	@Override
	public void insertVidLinkage(EleGlobalLinkageBean eleGlobalLinkageBean, EleGlobalLinkage globalLinkage) {
		List<EleGlobalLinkageVid> accLinkageVidList = new ArrayList<EleGlobalLinkageVid>();
		
		Integer popUpTime = eleGlobalLinkageBean.getPopUpTime();
		// Each action is stored only when its time is set, so a bean with only recordTime gives
		// one row.
		if(Validator.isNotNull(popUpTime)){
			accLinkageVidList.add(new EleGlobalLinkageVid(globalLinkage, popUpTime, EleConstUtil.POP_UP_VIDEO));
		}
		
		Integer recordTime = eleGlobalLinkageBean.getRecordTime();
		if(Validator.isNotNull(recordTime)){
			accLinkageVidList.add(new EleGlobalLinkageVid(globalLinkage, recordTime, EleConstUtil.RECORD));
		}
		
		Integer captureTime = eleGlobalLinkageBean.getCaptureTime();
		if(Validator.isNotNull(captureTime)){
			accLinkageVidList.add(new EleGlobalLinkageVid(globalLinkage, captureTime, EleConstUtil.CAPTURE));
		}
		
		if(accLinkageVidList.size() > 0) {
			dao.addBatchTransaction(accLinkageVidList);
		}
	}

	@Override
	public String executeVideoLinkage(List<EleGlobalLinkageVid> vidList, EleTransaction eleLog) {
		
		// This single random handle is passed to every capture and record call of this run and is
		// returned with the code.
		String handle = UUID.randomUUID().toString();
		boolean isTrigger = false; 
		
		String entityIds = eleLog.getDevId().toString();
		String entityClassName = EleDevice.class.getSimpleName();
		// Bit flags: 1 means a record started and 2 means a capture was taken, so both together
		// give 3.
		int type = 0;
		
		for (EleGlobalLinkageVid accGlobalLinkageVid : vidList) {
			int actionType = accGlobalLinkageVid.getActionType();
			int actionTime = accGlobalLinkageVid.getActionTime();
			if(actionType == EleConstUtil.CAPTURE) {
				if(vidLinkageBiz.linkageCapture(handle,entityIds,entityClassName)){
					type = type | 2;
					// The capture time is written to the log only when the capture succeeds.
					eleLog.setCaptureTime(actionTime);
					isTrigger = true;
				}
			}else if(actionType == EleConstUtil.RECORD){
				if(vidLinkageBiz.linkageRecord(handle,entityIds,entityClassName,actionTime)){
					type = type | 1;
					isTrigger = true;
				}
			}else if(actionType == EleConstUtil.POP_UP_VIDEO){
				// A pop-up does not set isTrigger; it only attaches the returned device array to
				// the log when that array is not null.
				JSONArray vidDevices = vidLinkageBiz.linkagePopUpVideo(entityIds,entityClassName,actionTime);
				if(vidDevices!=null){
					eleLog.setVidDevices(vidDevices);
				}
			}
		}
		
		if(isTrigger){
			// For example, a successful record and capture give "3_" followed by the handle. When
			// neither succeeds, null is returned even if a pop-up ran.
			return type+"_"+handle;
		}else{
			return null;
		}
	}
	
}
