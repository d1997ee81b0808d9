/*
 * Subclasses DevOpStateBean with only a no-argument constructor that calls the parent's.
 */
package com.zk.ele.bean;

import com.zk.bll.entity.DevOpStateBean;

public class EleDevOpStateBean extends DevOpStateBean {

	public EleDevOpStateBean() {
		super();
	}

}
