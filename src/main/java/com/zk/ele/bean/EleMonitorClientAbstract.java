/*
 * Abstract subclass of MonitorClientAbstract that passes its id to the parent constructor.
 */
package com.zk.ele.bean;

import com.zk.bll.bean.MonitorClientAbstract;

public abstract class EleMonitorClientAbstract extends MonitorClientAbstract {
	
	protected EleMonitorClientAbstract(String id) {
		super(id);
	}
}
