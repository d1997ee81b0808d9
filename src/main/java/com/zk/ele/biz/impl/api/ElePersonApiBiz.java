/*
 * Person API service that maps pins to person ids through its DAO, and adds or immediately removes
 * person-level links through the level service and the level utility.
 */
package com.zk.ele.biz.impl.api;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.api.IElePersonApiBiz;
import com.zk.ele.dao.api.IElePersonApiDao;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.util.EleLevelUtil;
import com.zk.ele.util.api.EleCommonApiUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ElePersonApiBiz extends BaseBiz<ElePerson, IElePersonApiDao> implements IElePersonApiBiz {
	@Autowired
	private IEleLevelBiz eleLevelBiz;

	@Override
	public String getPersonId(String pins) throws Exception {
		// The pins string is split into a list. The DAO result's list text is stripped of brackets
		// and all spaces, so ids 5 and 9 come back as "5,9".
		return dao.getPersonId(EleCommonApiUtil.strToList(pins)).toString().replaceAll("\\[", "")
								.replaceAll("\\]", "").replaceAll(" ", "");
	}

	@Override
	public int addPersonLevel(String levelIds, String personIds) throws Exception {
		return eleLevelBiz.addPersonLevel(levelIds, personIds);
	}

	@Override
	public int immeDelPersonLevel(String levelIds, String personIds) throws Exception {
		return EleLevelUtil.immeDelPersonLevel(levelIds, personIds);
	}

}
