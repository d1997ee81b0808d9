/*
 * Subclasses DevOpMonitorDataBean without adding members, passing device and state straight to the
 * parent constructor.
 */
package com.zk.ele.bean;

import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.bll.entity.DevOpStateBean;
import com.zk.bll.entity.Device;

public class EleDevOpMonitorDataBean extends DevOpMonitorDataBean {
	
	public EleDevOpMonitorDataBean(Device device, DevOpStateBean devOpStateBean){
		super(device,devOpStateBean);
	}
	
}
