/*
 * Subclasses DevRTStateBean with only a no-argument constructor that calls the parent's.
 */
package com.zk.ele.bean;

import com.zk.bll.bean.DevRTStateBean;

public class EleDevRTStateBean extends DevRTStateBean {

	public EleDevRTStateBean() {
		super();
	}

}
