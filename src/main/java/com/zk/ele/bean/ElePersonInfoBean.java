/*
 * Bundles a list of ElePersonOptBean entries with a list of BioTemplateBean entries. The
 * no-argument constructor creates both lists empty.
 */
package com.zk.ele.bean;

import com.zk.bll.bean.BioTemplateBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ElePersonInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Creating both lists here means callers can add to getPersonList() and getBioTemplateList()
	 * at once. The getters return null only after a setter is handed null.
	 */
	public ElePersonInfoBean() {
		personList = new ArrayList<ElePersonOptBean>();
		bioTemplateList = new ArrayList<BioTemplateBean>();
	}

	private List<ElePersonOptBean> personList;
	
	private List<BioTemplateBean> bioTemplateList;

	public List<ElePersonOptBean> getPersonList() {
		return personList;
	}

	public void setPersonList(List<ElePersonOptBean> personList) {
		this.personList = personList;
	}

	public List<BioTemplateBean> getBioTemplateList() {
		return bioTemplateList;
	}

	public void setBioTemplateList(List<BioTemplateBean> bioTemplateList) {
		this.bioTemplateList = bioTemplateList;
	}

}
