package com.zk.ele.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.bean.EleBioTemplateBean;
import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.dao.IEleLevelDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleLevel;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 人员组biz (bean "eleLevelBiz"). Skeleton: the level methods are filled in by their own issues;
 * the generic operations come from BaseBiz.
 */
@Service
public class EleLevelBiz extends BaseBiz<EleLevel, IEleLevelDao> implements IEleLevelBiz {

	@Override
	public void setPersonLevelToDev(EleDevice dev, ElePersonInfoBean personBean, boolean setLevel) {
		throw new UnsupportedOperationException("EleLevelBiz.setPersonLevelToDev is not implemented yet");
	}

	@Override
	public void immeDelLevelFloor(String levelid, String floorid) {
		throw new UnsupportedOperationException("EleLevelBiz.immeDelLevelFloor is not implemented yet");
	}

	@Override
	public void delPersonBioTemplateFromDev(EleDevice dev, EleBioTemplateBean groupBean) {
		throw new UnsupportedOperationException("EleLevelBiz.delPersonBioTemplateFromDev is not implemented yet");
	}

	@Override
	public void delBioTemplateFromDev(EleDevice dev, EleBioTemplateBean levelName) {
		throw new UnsupportedOperationException("EleLevelBiz.delBioTemplateFromDev is not implemented yet");
	}

	@Override
	public List<Object> searchPersonByDev(EleDevice dev) throws Exception {
		throw new UnsupportedOperationException("EleLevelBiz.searchPersonByDev is not implemented yet");
	}

	@Override
	public Long getLevelPersonCount(Integer id) {
		throw new UnsupportedOperationException("EleLevelBiz.getLevelPersonCount is not implemented yet");
	}

	@Override
	public ElePersonInfoBean getPersonByIds(String ids) {
		throw new UnsupportedOperationException("EleLevelBiz.getPersonByIds is not implemented yet");
	}

	@Override
	public List<EleDevice> getDevByPersonLevel(String exLevel) {
		throw new UnsupportedOperationException("EleLevelBiz.getDevByPersonLevel is not implemented yet");
	}

	@Override
	public List<EleDevice> getDevByLevel(String levelId) {
		throw new UnsupportedOperationException("EleLevelBiz.getDevByLevel is not implemented yet");
	}

	@Override
	public List<Integer> getPersonLevelId(String personId) {
		throw new UnsupportedOperationException("EleLevelBiz.getPersonLevelId is not implemented yet");
	}

	@Override
	public List<EleLevel> getLevelIdsByPersonId(String personId) {
		throw new UnsupportedOperationException("EleLevelBiz.getLevelIdsByPersonId is not implemented yet");
	}

	@Override
	public void addLevelByParamIds(String levelIds, String devIds, String devParam) {
		throw new UnsupportedOperationException("EleLevelBiz.addLevelByParamIds is not implemented yet");
	}

	@Override
	public void setLoseCardToDev(EleDevice dev, Collection<String> cardNos) {
		throw new UnsupportedOperationException("EleLevelBiz.setLoseCardToDev is not implemented yet");
	}

	@Override
	public void delLoseCardFromDev(EleDevice dev, Collection<String> cardNos) {
		throw new UnsupportedOperationException("EleLevelBiz.delLoseCardFromDev is not implemented yet");
	}

	@Override
	public void setLossCardPersonToDev(EleDevice dev, List<Object> pin) {
		throw new UnsupportedOperationException("EleLevelBiz.setLossCardPersonToDev is not implemented yet");
	}

	@Override
	public List<Object[]> getDevLevel(String levelIds) throws Exception {
		throw new UnsupportedOperationException("EleLevelBiz.getDevLevel is not implemented yet");
	}

	@Override
	public void setLevelToDev(EleDevice dev, List<Object[]> devLevel, List<ElePersonOptBean> personList) {
		throw new UnsupportedOperationException("EleLevelBiz.setLevelToDev is not implemented yet");
	}

	@Override
	public void delBatchLevel(String levelIds, String devSns) {
		throw new UnsupportedOperationException("EleLevelBiz.delBatchLevel is not implemented yet");
	}

	@Override
	public Map<String, Collection<String>> setLevelMap(List<ElePersonOptBean> personList) {
		throw new UnsupportedOperationException("EleLevelBiz.setLevelMap is not implemented yet");
	}

	@Override
	public void delPersonLevelFromDev(EleDevice dev, Map<String, Collection<String>> levelMap, Map<String, List<Object>> deleteMap) {
		throw new UnsupportedOperationException("EleLevelBiz.delPersonLevelFromDev is not implemented yet");
	}

	@Override
	public void setLevelToDev(EleDevice dev, Collection<String> levelIds) {
		throw new UnsupportedOperationException("EleLevelBiz.setLevelToDev is not implemented yet");
	}

	@Override
	public List<ElePersonOptBean> getPersonByIds(Map<String, Object> paramsMap) {
		throw new UnsupportedOperationException("EleLevelBiz.getPersonByIds is not implemented yet");
	}

	@Override
	public void delLevelPersonByIds(String personIds) {
		throw new UnsupportedOperationException("EleLevelBiz.delLevelPersonByIds is not implemented yet");
	}

	@Override
	public void delLevelPersonByLevelIds(String levelIds) {
		throw new UnsupportedOperationException("EleLevelBiz.delLevelPersonByLevelIds is not implemented yet");
	}

	@Override
	public List<Object> getPersonIdByLevelId(String levelIds) {
		throw new UnsupportedOperationException("EleLevelBiz.getPersonIdByLevelId is not implemented yet");
	}

	@Override
	public List<EleDevice> getDeviceByFloorId(String floorIds) {
		throw new UnsupportedOperationException("EleLevelBiz.getDeviceByFloorId is not implemented yet");
	}

	@Override
	public void syncTimeSegLevelToDev(String levelIds) {
		throw new UnsupportedOperationException("EleLevelBiz.syncTimeSegLevelToDev is not implemented yet");
	}

	@Override
	public List<?> getPersonCount(short firflrLevel, Object condtition, short SAMEELSEDIFF, String result) {
		throw new UnsupportedOperationException("EleLevelBiz.getPersonCount is not implemented yet");
	}

	@Override
	public void immeDelLevel(String levelid) {
		throw new UnsupportedOperationException("EleLevelBiz.immeDelLevel is not implemented yet");
	}

	@Override
	public void immeAddLevelFloor(String devSn, String levElePerOpt, boolean isNd) {
		throw new UnsupportedOperationException("EleLevelBiz.immeAddLevelFloor is not implemented yet");
	}

	@Override
	public Long getLevelFloorCount(Integer levelId) {
		throw new UnsupportedOperationException("EleLevelBiz.getLevelFloorCount is not implemented yet");
	}

	@Override
	public int addPersonLevel(String perId, String levelIds) {
		throw new UnsupportedOperationException("EleLevelBiz.addPersonLevel is not implemented yet");
	}

	@Override
	public void setPersonLevelToDev(String perIds, ElePersonInfoBean personInfo) {
		throw new UnsupportedOperationException("EleLevelBiz.setPersonLevelToDev is not implemented yet");
	}

	@Override
	public int immeUpdatePersonLevel(String personId, String addLevel, String removeLevel) {
		throw new UnsupportedOperationException("EleLevelBiz.immeUpdatePersonLevel is not implemented yet");
	}

	@Override
	public String getGroupFloorCount(Object connType, String groupFloor) {
		throw new UnsupportedOperationException("EleLevelBiz.getGroupFloorCount is not implemented yet");
	}

	@Override
	public Boolean checkAddCard(String cardNo, String existId) {
		throw new UnsupportedOperationException("EleLevelBiz.checkAddCard is not implemented yet");
	}
}
