package com.zk.ele.biz.impl;

import com.zk.bll.bean.BioTemplateBean;
import com.zk.bll.bean.DevCQDataBean;
import com.zk.bll.bean.PersonAndCardBean;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.dao.IElePersonDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.ElePerson;
import com.zk.pers.entity.PersBioTemplate;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.stereotype.Service;

/**
 * 电梯人员biz. Skeleton: the person methods, including the IPersonBiz ones the module calls, are
 * filled in by their own issues; the generic operations come from BaseBiz.
 */
@Service
public class ElePersonBiz extends BaseBiz<ElePerson, IElePersonDao> implements IElePersonBiz {

	@Override
	public JSONObject insertPersonRecord(Map<String, Map<String, String>> maps, String specialDevSn, int formatLength, Map<String, PersPerson> personNameRef, Map<String, PersCard> personCardNo, Map<String, PersCard> isIssuedCard) {
		throw new UnsupportedOperationException("ElePersonBiz.insertPersonRecord is not implemented yet");
	}

	@Override
	public List<PersPerson> buildPersonData(Map<String, Map<String, String>> maps) {
		throw new UnsupportedOperationException("ElePersonBiz.buildPersonData is not implemented yet");
	}

	@Override
	public void updatePersPerson(Map<String, Map<String, String>> maps, Map<String, PersPerson> cardNoPerson) {
		throw new UnsupportedOperationException("ElePersonBiz.updatePersPerson is not implemented yet");
	}

	@Override
	public List<ElePerson> buildElePersonData(Map<String, Map<String, String>> maps, Map<String, PersPerson> cardNoPerson) {
		throw new UnsupportedOperationException("ElePersonBiz.buildElePersonData is not implemented yet");
	}

	@Override
	public void updateElePerson(Map<String, Map<String, String>> maps, Map<String, PersPerson> cardNoPerson) {
		throw new UnsupportedOperationException("ElePersonBiz.updateElePerson is not implemented yet");
	}

	@Override
	public void issuedCard(String cardNo) {
		throw new UnsupportedOperationException("ElePersonBiz.issuedCard is not implemented yet");
	}

	@Override
	public void setPersonToDev(EleDevice dev, List<ElePersonOptBean> devPersonParams) {
		throw new UnsupportedOperationException("ElePersonBiz.setPersonToDev is not implemented yet");
	}

	@Override
	public List<Object[]> getPersonPinAndPersonIdByParam(String paramHql, List<Object> paramList) {
		throw new UnsupportedOperationException("ElePersonBiz.getPersonPinAndPersonIdByParam is not implemented yet");
	}

	@Override
	public List<Integer> getIdByPersPersonId(String personId) {
		throw new UnsupportedOperationException("ElePersonBiz.getIdByPersPersonId is not implemented yet");
	}

	@Override
	public void editElePerson(ElePerson person, String cardNo) {
		throw new UnsupportedOperationException("ElePersonBiz.editElePerson is not implemented yet");
	}

	@Override
	public List<Integer> getEleLevelIdByElePersonId(String personId) {
		throw new UnsupportedOperationException("ElePersonBiz.getEleLevelIdByElePersonId is not implemented yet");
	}

	@Override
	public void copyPersPersonToEle() {
		throw new UnsupportedOperationException("ElePersonBiz.copyPersPersonToEle is not implemented yet");
	}

	// IPersonBiz

	@Override
	public Map<String, Map<String, String>> getDataMapByPull(DevCQDataBean devCQDataBean) {
		throw new UnsupportedOperationException("ElePersonBiz.getDataMapByPull is not implemented yet");
	}

	@Override
	public PersonAndCardBean getPersPersonByPin(Set<String> pins) {
		throw new UnsupportedOperationException("ElePersonBiz.getPersPersonByPin is not implemented yet");
	}

	@Override
	public Map<String, PersCard> getMainCardByCardNo(Set<String> cardNos) {
		throw new UnsupportedOperationException("ElePersonBiz.getMainCardByCardNo is not implemented yet");
	}

	@Override
	public Map<String, PersBioTemplate> getPersBioTemplateByPin(Set<String> pins) {
		throw new UnsupportedOperationException("ElePersonBiz.getPersBioTemplateByPin is not implemented yet");
	}

	@Override
	public JSONObject insertTemplateRecord(Map<String, Map<String, String>> maps, String specialDevSn, String tableName, Map<String, PersPerson> personNameRef, Map<String, PersBioTemplate> bioTemplateRef) {
		throw new UnsupportedOperationException("ElePersonBiz.insertTemplateRecord is not implemented yet");
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void setBioTemplateToDev(Device dev, List<BioTemplateBean> bioTemplateList, String module) {
		throw new UnsupportedOperationException("ElePersonBiz.setBioTemplateToDev is not implemented yet");
	}
}
