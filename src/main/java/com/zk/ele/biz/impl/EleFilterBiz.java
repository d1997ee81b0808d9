/*
 * Returns EleDevice lists narrowed by AuthPermUtil.findAllByUser for the current user. It returns
 * either every such device or only those whose enabled flag matches. The enabled filter first
 * queries the matching devices, then passes their ids to the permission utility as one
 * comma-joined string.
 */
package com.zk.ele.biz.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleFilterBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.entity.EleDevice;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleFilterBiz implements IEleFilterBiz{

	@Autowired
	private IEleReaderBiz eleReaderBiz;
	
	@Autowired
	private IEleDeviceBiz eleDeviceBiz;

	@Override
	public List<EleDevice> filterDevsByUser() throws Exception{
		
		return AuthPermUtil.findAllByUser(EleDevice.class, null);
	}

	@Override
	public List<EleDevice> filterDevsByEnabled(boolean enabled) throws Exception{
		// Loads every device with the given enabled value before any permission check.
		List<EleDevice> devList = eleDeviceBiz.findBy("enabled", enabled);
       	
       	StringBuffer buffer = new StringBuffer();
       	String devIds = "";
       	// When no device matches, the empty list from findBy is returned as is and the permission
       	// utility is not called.
       	if(devList.size() >0){
       		for (EleDevice dev : devList) {
       			buffer.append(","+dev.getId());
			}
       		// Each id was appended with a leading comma, so dropping the first character gives the
       		// joined list; for example, ids 3 and 7 give ",3,7", which becomes "3,7".
       		devIds = buffer.substring(1, buffer.length());
       		devList = AuthPermUtil.findAllByUser(EleDevice.class, devIds);
       	}
       	return devList;
	}

	
	
}
