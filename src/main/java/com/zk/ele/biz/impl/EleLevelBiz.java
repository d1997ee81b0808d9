package com.zk.ele.biz.impl;

import com.zk.base.util.BaseConstUtil;
import com.zk.bll.bean.BioTemplateBean;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.ConverterUtil;
import com.zk.ele.bean.EleBioTemplateBean;
import com.zk.ele.bean.EleLevelOptBean;
import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.dao.IEleLevelDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.util.EleCommonUtil;
import com.zk.ele.util.EleLevelUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 人员组biz (bean "eleLevelBiz").
 */
@Service
public class EleLevelBiz extends BaseBiz<EleLevel, IEleLevelDao> implements IEleLevelBiz {
	private static final Logger logger = Logger.getLogger(EleLevelBiz.class);

	@Autowired
	private IEleDevCmdBiz eleDevCmdBiz;
	@Autowired
	private IEleDeviceBiz eleDeviceBiz;
	@Autowired
	private IElePersonBiz elePersonBiz;
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Sends the persons, their templates and their authorizations on dev. setLevel true: the
	 * device holds none of their authorizations (cleared, or levels only added); false: the old
	 * ones are deleted first.
	 */
	@Override
	public void setPersonLevelToDev(EleDevice dev, ElePersonInfoBean personBean, boolean setLevel) {
		List<ElePersonOptBean> personList = personBean.getPersonList();
		if (personList.size() > 0) {
			elePersonBiz.setPersonToDev(dev, personList);
			if (personBean.getBioTemplateList().size() > 0) {
				elePersonBiz.setBioTemplateToDev(dev, personBean.getBioTemplateList(), "ele");
			}
			Map<String, Collection<String>> personMap = setLevelMap(personList);
			if (!setLevel) {
				delPersonLevelFromDev(dev, personMap, null);
			}
			setLevelToDev(dev, personMap.get("id"));
		}
	}

	/**
	 * levelId: one level; floorIds: the floors taken off it.
	 */
	@Override
	public void immeDelLevelFloor(String levelId, String floorIds) {
		List<EleDevice> devList = getDeviceByFloorId(floorIds);
		List<Integer> floorIdList = EleCommonUtil.stringToList(floorIds);
		EleLevel level = dao.get(Integer.valueOf(levelId.trim()));
		Iterator<EleFloor> floorIt = level.getEleFloorSet().iterator();
		while (floorIt.hasNext()) {
			if (floorIdList.contains(floorIt.next().getId())) {
				floorIt.remove();
			}
		}
		dao.merge(level);
		// the SQL reading the authorizations below does not flush the session by itself
		sessionFactory.getCurrentSession().flush();
		if (EleCommonUtil.isAllowSendCmd()) {
			resendPersonLevel(devList, getPersonIdByLevelId(levelId));
		}
	}

	@Override
	public void delPersonBioTemplateFromDev(EleDevice dev, EleBioTemplateBean templateBean) {
		Set<String> pinSet = new HashSet<String>();
		pinSet.add(templateBean.getPin());
		eleDevCmdBiz.delFPTemplateFromDev(dev, pinSet);
		eleDevCmdBiz.delFaceTemplateFromDev(dev, pinSet);
	}

	@Override
	public void delBioTemplateFromDev(EleDevice dev, EleBioTemplateBean templateBean) {
		List<Map<String, String>> templateList = new ArrayList<Map<String, String>>();
		Map<String, String> templateMap = new HashMap<String, String>();
		templateMap.put("pin", templateBean.getPin());
		templateMap.put("templateNo", templateBean.getTemplateNo());
		templateList.add(templateMap);
		eleDevCmdBiz.delPersonFPTemplateFromDev(dev, templateList);
		eleDevCmdBiz.delPersonFaceTemplateFromDev(dev, templateList);
	}

	/**
	 * Ids of the persons holding a level on dev.
	 */
	@Override
	public List<Object> searchPersonByDev(EleDevice dev) throws Exception {
		return dao.getPersonIdByDevId(dev.getId());
	}

	@Override
	public Long getLevelPersonCount(Integer id) {
		return dao.getLevelPersonCount(id);
	}

	@Override
	public ElePersonInfoBean getPersonByIds(String ids) {
		ElePersonInfoBean personInfoBean = new ElePersonInfoBean();
		List<Object[]> personRows = dao.getPersonInfoByParam(ids);
		for (Object[] personRow : personRows) {
			personInfoBean.getPersonList().add(new ElePersonOptBean(personRow));
		}
		for (Object[] templateRow : dao.getFpInfoByIdScope(ids)) {
			personInfoBean.getBioTemplateList().add(new BioTemplateBean(templateRow));
		}
		return personInfoBean;
	}

	/**
	 * personIds: the devices reached through these persons' levels.
	 */
	@Override
	public List<EleDevice> getDevByPersonLevel(String personIds) {
		List<String> devIdList = dao.getDevIdByPersonLevel(personIds);
		if (devIdList.size() > 0) {
			return eleDeviceBiz.findIn("id", devIdList);
		}
		return new ArrayList<EleDevice>();
	}

	@Override
	public List<EleDevice> getDevByLevel(String levelIds) {
		return eleDeviceBiz.getDevByLevel(levelIds);
	}

	@Override
	public List<Integer> getPersonLevelId(String personIds) {
		return dao.getPersonLevelId(new ArrayList<Object>(EleCommonUtil.stringToList(personIds)));
	}

	@Override
	public List<EleLevel> getLevelIdsByPersonId(String personId) {
		return dao.getLevelIdsByPersonId(personId);
	}

	/**
	 * Links entityIds (persons or floors, by type "person"/"floor") to each of levelIds; links
	 * that exist already are skipped.
	 */
	@Override
	public void addLevelByParamIds(String entityIds, String levelIds, String type) {
		boolean isPerson = "person".equals(type);
		List<String> fieldList = new ArrayList<String>();
		fieldList.add("level_id");
		fieldList.add(isPerson ? "person_id" : "floor_id");
		List<List<?>> fieldValList = new ArrayList<List<?>>();
		for (String levelId : levelIds.split(",")) {
			Set<String> linkedIds = new HashSet<String>();
			for (Object linkedId : dao.getEntityFromLevel(type, levelId, entityIds)) {
				linkedIds.add(String.valueOf(linkedId));
			}
			for (String entityId : entityIds.split(",")) {
				// add returns false for ids linked already or repeated in entityIds
				if (linkedIds.add(entityId.trim())) {
					List<Integer> tempFieldVal = new ArrayList<Integer>();
					tempFieldVal.add(Integer.valueOf(levelId.trim()));
					tempFieldVal.add(Integer.valueOf(entityId.trim()));
					fieldValList.add(tempFieldVal);
				}
			}
		}
		if (fieldValList.size() > 0) {
			dao.addBatchSQL(isPerson ? "ele_level_person" : "ele_level_floor", fieldList, fieldValList, null, null);
		}
	}

	@Override
	public void setLoseCardToDev(EleDevice dev, Collection<String> cardNos) {
		eleDevCmdBiz.setLoseCardToDev(dev, cardNos);
	}

	@Override
	public void delLoseCardFromDev(EleDevice dev, Collection<String> cardNos) {
		eleDevCmdBiz.delLoseCardFromDev(dev, cardNos);
	}

	/**
	 * cardNos: lost cards; their holders are sent to dev.
	 */
	@Override
	public void setLossCardPersonToDev(EleDevice dev, List<Object> cardNos) {
		List<ElePersonOptBean> personList = new ArrayList<ElePersonOptBean>();
		for (Object[] personRow : dao.getLossCardPersonByCardNo(cardNos)) {
			personList.add(new ElePersonOptBean(personRow));
		}
		if (personList.size() > 0) {
			elePersonBiz.setPersonToDev(dev, personList);
		}
	}

	@Override
	public List<Object[]> getDevLevel(String levelIds) throws Exception {
		return dao.getDevLevel(levelIds);
	}

	/**
	 * devLevel: rows of getDevLevel; personList: the persons of those levels. Sends their
	 * authorizations on dev.
	 */
	@Override
	public void setLevelToDev(EleDevice dev, List<Object[]> devLevel, List<ElePersonOptBean> personList) {
		List<EleLevelOptBean> levelOptList = new ArrayList<EleLevelOptBean>();
		for (Object[] levelRow : devLevel) {
			if (String.valueOf(dev.getId()).equals(String.valueOf(levelRow[0])) && StringUtils.isNotEmpty((String) levelRow[2])) {
				for (ElePersonOptBean person : personList) {
					EleLevelOptBean levelOpt = new EleLevelOptBean();
					levelOpt.setPin(person.getPin());
					levelOpt.setTimeSegId(String.valueOf(levelRow[1]));
					levelOpt.setAuthorizeFloorNo((String) levelRow[2]);
					levelOptList.add(levelOpt);
				}
			}
		}
		if (levelOptList.size() > 0) {
			eleDevCmdBiz.setLevelToDev(dev, levelOptList);
		}
	}

	/**
	 * Removes the persons (personIds) from the levels.
	 */
	@Override
	public void delBatchLevel(String levelIds, String personIds) {
		dao.delBatchLevel(levelIds, personIds);
	}

	/**
	 * "id": the person ids, "pin": their pins.
	 */
	@Override
	public Map<String, Collection<String>> setLevelMap(List<ElePersonOptBean> personList) {
		Set<String> personIdSet = new HashSet<String>();
		Set<String> pinSet = new HashSet<String>();
		for (ElePersonOptBean person : personList) {
			personIdSet.add(person.getId());
			pinSet.add(person.getPin());
		}
		Map<String, Collection<String>> personMap = new HashMap<String, Collection<String>>();
		personMap.put("id", personIdSet);
		personMap.put("pin", pinSet);
		return personMap;
	}

	/**
	 * Deletes every authorization of the pins in levelMap from dev.
	 */
	@Override
	public void delPersonLevelFromDev(EleDevice dev, Map<String, Collection<String>> levelMap, Map<String, List<Object>> deleteMap) {
		Collection<String> pins = levelMap.get("pin");
		// an empty list would clear the device's whole authorization table
		if (pins != null && pins.size() > 0) {
			eleDevCmdBiz.delLevelFromDev(dev, pins);
		}
	}

	/**
	 * personIds: sends all authorizations these persons hold on dev.
	 */
	@Override
	public void setLevelToDev(EleDevice dev, Collection<String> personIds) {
		if (personIds == null || personIds.size() == 0) {
			return;
		}
		List<EleLevelOptBean> levelOptList = new ArrayList<EleLevelOptBean>();
		for (Object[] levelRow : dao.getPersonLevel(dev, ConverterUtil.collConvertStr(personIds))) {
			if (StringUtils.isNotEmpty((String) levelRow[2])) {
				EleLevelOptBean levelOpt = new EleLevelOptBean();
				levelOpt.setPin(String.valueOf(levelRow[0]));
				levelOpt.setTimeSegId(String.valueOf(levelRow[1]));
				levelOpt.setAuthorizeFloorNo((String) levelRow[2]);
				levelOptList.add(levelOpt);
			}
		}
		if (levelOptList.size() > 0) {
			eleDevCmdBiz.setLevelToDev(dev, levelOptList);
		}
	}

	/**
	 * paramsMap: "id" (comma person ids) or "pin" (comma pins).
	 */
	@Override
	public List<ElePersonOptBean> getPersonByIds(Map<String, Object> paramsMap) {
		String personIds = null;
		if (paramsMap.containsKey("pin")) {
			List<Object> pinList = new ArrayList<Object>();
			for (String pin : String.valueOf(paramsMap.get("pin")).split(",")) {
				pinList.add(pin.trim());
			}
			List<Object> personIdList = findByNamedParams("select e.id from ElePerson e where e.person.pin in (:list)", "list", pinList);
			personIds = ConverterUtil.collConvertStr(personIdList);
		} else if (paramsMap.get("id") != null) {
			personIds = String.valueOf(paramsMap.get("id"));
		}
		if (StringUtils.isBlank(personIds)) {
			return new ArrayList<ElePersonOptBean>();
		}
		return getPersonByIds(personIds).getPersonList();
	}

	@Override
	public void delLevelPersonByIds(String personIds) {
		dao.delLevelPersonByIds(personIds);
	}

	@Override
	public void delLevelPersonByLevelIds(String levelIds) {
		dao.delLevelPersonByLevelIds(levelIds);
	}

	@Override
	public List<Object> getPersonIdByLevelId(String levelIds) {
		return dao.getPersonIdByLevelId(levelIds);
	}

	@Override
	public List<EleDevice> getDeviceByFloorId(String floorIds) {
		return dao.getDeviceByFloorId(floorIds);
	}

	/**
	 * Sends the authorizations of the levels' persons again, after the levels' time segment
	 * changed.
	 */
	@Override
	public void syncTimeSegLevelToDev(String levelIds) {
		resendPersonLevel(getDevByLevel(levelIds), getPersonIdByLevelId(levelIds));
	}

	/**
	 * (status, levelId, personType, "true" to filter by the user's departments)
	 */
	@Override
	public List<?> getPersonCount(short status, Object levelId, short personType, String deptFilter) {
		return dao.getPersonCount(status, levelId, personType, deptFilter);
	}

	/**
	 * Deletes the levels (comma ids) and takes their authorizations off their devices.
	 */
	@Override
	public void immeDelLevel(String levelIds) {
		List<EleDevice> devList = getDevByLevel(levelIds);
		List<Object> personIdList = getPersonIdByLevelId(levelIds);
		delLevelPersonByLevelIds(levelIds);
		deleteByIds(levelIds.split(","));
		if (EleCommonUtil.isAllowSendCmd()) {
			resendPersonLevel(devList, personIdList);
		}
	}

	/**
	 * (levelId, floorIds just added, changeLevel): with changeLevel the level's time segment
	 * changed too, so all its authorizations are sent again; else only those on the new floors'
	 * devices.
	 */
	@Override
	public void immeAddLevelFloor(String levelId, String floorIds, boolean changeLevel) {
		if (changeLevel) {
			syncTimeSegLevelToDev(levelId);
			return;
		}
		try {
			List<Object> personIdList = getPersonIdByLevelId(levelId);
			if (personIdList.size() > 0) {
				List<ElePersonOptBean> personList = getPersonByIds(ConverterUtil.collConvertStr(personIdList)).getPersonList();
				List<Object[]> devLevel = getDevLevel(levelId);
				for (EleDevice dev : getDeviceByFloorId(floorIds)) {
					setLevelToDev(dev, devLevel, personList);
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
	}

	@Override
	public Long getLevelFloorCount(Integer levelId) {
		return dao.getLevelFloorCount(levelId);
	}

	/**
	 * (levelIds, personIds): links the persons to the levels and sends them to the levels'
	 * devices. Returns BaseConstUtil SUCCESS or FAILED.
	 */
	@Override
	public int addPersonLevel(String levelIds, String personIds) {
		if (StringUtils.isBlank(levelIds) || StringUtils.isBlank(personIds)) {
			return BaseConstUtil.FAILED.shortValue();
		}
		try {
			addLevelByParamIds(personIds, levelIds, "person");
			if (EleCommonUtil.isAllowSendCmd()) {
				ElePersonInfoBean personInfoBean = getPersonByIds(personIds);
				for (EleDevice dev : getDevByLevel(levelIds)) {
					setPersonLevelToDev(dev, personInfoBean, true);
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
			return BaseConstUtil.FAILED.shortValue();
		}
		return BaseConstUtil.SUCCESS.shortValue();
	}

	@Override
	public void setPersonLevelToDev(String personIds, ElePersonInfoBean personInfo) {
		for (EleDevice dev : getDevByPersonLevel(personIds)) {
			setPersonLevelToDev(dev, personInfo, false);
		}
	}

	@Override
	public int immeUpdatePersonLevel(String personId, String addLevel, String removeLevel) {
		int ret = BaseConstUtil.SUCCESS.shortValue();
		if (StringUtils.isNotBlank(removeLevel) && EleLevelUtil.immeDelPersonLevel(removeLevel, personId) != ret) {
			ret = BaseConstUtil.FAILED.shortValue();
		}
		if (StringUtils.isNotBlank(addLevel) && addPersonLevel(addLevel, personId) != BaseConstUtil.SUCCESS.shortValue()) {
			ret = BaseConstUtil.FAILED.shortValue();
		}
		return ret;
	}

	/**
	 * (level id of the grid row, device filter): the level's floor count.
	 */
	@Override
	public String getGroupFloorCount(Object levelId, String filterDevice) {
		return String.valueOf(getLevelFloorCount(Integer.valueOf(String.valueOf(levelId).trim())));
	}

	/**
	 * True when no person but existId (a person id, may be empty) holds cardNo.
	 */
	@Override
	public Boolean checkAddCard(String cardNo, String existId) {
		List<Object> countList;
		if (StringUtils.isNotBlank(existId)) {
			countList = find("select count(c) from PersCard c where c.cardNo = ? and c.person.id <> ?", cardNo, Integer.valueOf(existId.trim()));
		} else {
			countList = find("select count(c) from PersCard c where c.cardNo = ?", cardNo);
		}
		return Long.parseLong(countList.get(0).toString()) == 0;
	}

	/**
	 * Deletes the persons' authorizations on each device, then sends those they still hold.
	 */
	private void resendPersonLevel(List<EleDevice> devList, List<Object> personIdList) {
		if (personIdList.size() == 0 || devList.size() == 0) {
			return;
		}
		try {
			Map<String, Collection<String>> personMap = setLevelMap(getPersonByIds(ConverterUtil.collConvertStr(personIdList)).getPersonList());
			for (EleDevice dev : devList) {
				delPersonLevelFromDev(dev, personMap, null);
				setLevelToDev(dev, personMap.get("id"));
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
	}
}
