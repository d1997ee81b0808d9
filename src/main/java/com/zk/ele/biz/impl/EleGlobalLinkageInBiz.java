/*
 * Saves the input devices of a global linkage. The bean's comma-separated id list becomes one
 * EleGlobalLinkageIn row per id, each bound to the given linkage and tagged with the EleDevice
 * class name, and all rows are written in a single batch.
 */
package com.zk.ele.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.biz.IEleGlobalLinkageInBiz;
import com.zk.ele.dao.IEleGlobalLinkageInDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageIn;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class EleGlobalLinkageInBiz extends BaseBiz<EleGlobalLinkageIn,IEleGlobalLinkageInDao>
									implements IEleGlobalLinkageInBiz {
	
	/**
	 * 使用全局联动对象来备份全局联动中的 输入设备.
	 */
	@Override
	public void insertInput(EleGlobalLinkageBean eleGlobalLinkageBean, EleGlobalLinkage globalLinkage) {
		List<EleGlobalLinkageIn> eleLinkageInList = new ArrayList<EleGlobalLinkageIn>();
		
		// Each element must be a plain integer. An empty inputsAddr splits into one empty element,
		// and Integer.parseInt then throws NumberFormatException, so at least one id is required.
		String[] inputsAddr = eleGlobalLinkageBean.getInputsAddr().split(",");
		for(String input:inputsAddr) {
			Integer inputId = Integer.parseInt(input);
			// The simple class name records which entity type the stored id refers to.
			EleGlobalLinkageIn tempIn = new EleGlobalLinkageIn(globalLinkage, inputId, EleDevice.class.getSimpleName());
			eleLinkageInList.add(tempIn);
		}
		if(eleLinkageInList.size() > 0) {	
			dao.addBatchTransaction(eleLinkageInList);	
		}
	}

}
