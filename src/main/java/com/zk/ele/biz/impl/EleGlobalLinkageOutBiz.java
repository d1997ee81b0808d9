/*
 * Covers the output side of a global linkage. insertOutput saves one EleGlobalLinkageOut row per
 * floor in the bean's output list, and all rows share the bean's action time and action type.
 * ctrlOutput takes output records, finds each device by its sn and sends a close, normal-open or
 * timed open command for every output typed as EleFloor.
 */
package com.zk.ele.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDevOpBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleGlobalLinkageOutBiz;
import com.zk.ele.dao.IEleGlobalLinkageOutDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageOut;
import com.zk.ele.entity.EleGlobalLinkageOutput;
import com.zk.ele.util.EleConstUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleGlobalLinkageOutBiz extends BaseBiz<EleGlobalLinkageOut,IEleGlobalLinkageOutDao>
									implements IEleGlobalLinkageOutBiz {
	@Autowired
	private IEleDevOpBiz eleDevOpBiz;
	
	@Autowired
	private IEleDevCmdBiz eleDevCmdBiz;
	
	@Autowired
	private IEleDeviceBiz eleDeviceBiz;
	
	
	/**
	 * 使用全局联动对象来备份全局联动中的 输出设备
	 */
	@Override
	public void insertOutput(EleGlobalLinkageBean eleGlobalLinkageBean, EleGlobalLinkage globalLinkage) {
		List<EleGlobalLinkageOut> eleLinkageOutList = new ArrayList<EleGlobalLinkageOut>();
		
		// Entries look like an id followed by an underscore part. Only the text before the first
		// underscore is parsed, so "12_3" stores floor id 12.
		String[] outputAddr = eleGlobalLinkageBean.getOutputAddr().split(",");
		short actionTime = eleGlobalLinkageBean.getActionTime();
		short actionType = eleGlobalLinkageBean.getActionType();
		// An empty outputAddr splits into a single empty string, so this check leaves the list
		// empty and nothing is saved.
		if(!(outputAddr[0].equals(""))) {
			for(String output:outputAddr) {
				Integer outputId = Integer.parseInt(output.split("_")[0]);
				EleGlobalLinkageOut tempOut = new EleGlobalLinkageOut(globalLinkage, outputId, EleFloor.class.getSimpleName(), actionTime, actionType);
				eleLinkageOutList.add(tempOut);
			}
		}
		if(eleLinkageOutList.size() > 0) {	
			dao.addBatchTransaction(eleLinkageOutList);	
		}
	}

	/**
	 * 根据传输的参数来控制输出联动
	 */
	@Override
	public void ctrlOutput(List<EleGlobalLinkageOutput> outputList) {
		for (EleGlobalLinkageOutput output: outputList) {
			Integer actionTime = (int) output.getActionTime();
			int actionType = Integer.valueOf(output.getActionType());
			String outputType = output.getOutputType();
			String devSn = output.getDevSn();
			Integer number = (int) output.getNumber();
			EleDevice device = eleDeviceBiz.findUniqueByProperty("sn",devSn);
			// Only outputs typed with the EleFloor class name get a command; other output types
			// are passed over.
			if(EleFloor.class.getSimpleName().equals(outputType)){
				if(actionType == EleConstUtil.ACTION_CLOSE) {
					// A close first disables the normal-open time zone for that number and then
					// closes it; the normal-open and open branches do not take this step.
					eleDevCmdBiz.disableNormalOpenTimeZone("ele", device, number);
					eleDevCmdBiz.close("ele", device, number);
				}else if(actionType == EleConstUtil.ACTION_NORMAL_OPEN) {
					eleDevCmdBiz.normalOpen("ele", device, number);
				}else {
					// Any other action type opens for actionTime.
					eleDevCmdBiz.open("ele", device, number, actionTime);
				}
			}
		}
	}	
}
