/*
 * Saves the trigger conditions of a global linkage. The bean's comma-separated trigger numbers and
 * trigger names are paired by position, and each pair becomes an EleGlobalLinkageTrigger saved on
 * its own.
 */
package com.zk.ele.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.biz.IEleGlobalLinkageTriggerBiz;
import com.zk.ele.dao.IEleGlobalLinkageTriggerDao;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageTrigger;

import org.springframework.stereotype.Service;

@Service
public class EleGlobalLinkageTriggerBiz extends BaseBiz<EleGlobalLinkageTrigger,IEleGlobalLinkageTriggerDao>
										implements IEleGlobalLinkageTriggerBiz {
	
	@Override
	public void updateTriggerNameByParams(String newName, String oldName, Short oldEventNo) {
		
	}

	
	@Override
	public void insertTrigger(EleGlobalLinkageBean eleGlobalLinkageBean, EleGlobalLinkage globalLinkage) {
		String[] triggerNoArray = eleGlobalLinkageBean.getTriggerNo().split(",");
		String[] triggerNameArray  = eleGlobalLinkageBean.getTriggerName().split(",");
		for (int i=0 ;i<triggerNoArray.length; i++) {
			EleGlobalLinkageTrigger globalLinkageTrigger = new EleGlobalLinkageTrigger();
			 // A token with an underscore is trimmed and keeps only the part after the first
			 // underscore, so " 5_27" gives 27. A token without an underscore is parsed whole,
			 // without trimming.
			 globalLinkageTrigger.setTriggerCond(Short.parseShort(triggerNoArray[i].indexOf("_") >= 0 ? triggerNoArray[i].trim().split("_")[1] :triggerNoArray[i]));
			 // Names are matched by index, so the name list needs at least as many entries as the
			 // number list, or ArrayIndexOutOfBoundsException is thrown.
			 globalLinkageTrigger.setTriggerCondName(triggerNameArray[i]);
			 globalLinkageTrigger.setGlobalLinkage(globalLinkage);
			 dao.save(globalLinkageTrigger);
		}
	}

}
