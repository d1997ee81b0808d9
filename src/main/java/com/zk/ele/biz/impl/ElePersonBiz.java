package com.zk.ele.biz.impl;

import com.zk.bll.bean.BioTemplateBean;
import com.zk.bll.bean.DevCQDataBean;
import com.zk.bll.bean.PersonAndCardBean;
import com.zk.bll.biz.impl.DevCmdBiz;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.Validator;
import com.zk.ele.bean.EleBioTemplateBean;
import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.biz.IEleDevCmdBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.dao.IElePersonDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.util.EleCommonUtil;
import com.zk.ele.util.EleDataUtil;
import com.zk.ele.util.ElePersonUtil;
import com.zk.pers.biz.IPersBioTemplateBiz;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersBioTemplate;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.util.PersPersonUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.hibernate.SessionFactory;
import org.hibernate.query.NativeQuery;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 电梯人员biz: the module's person records (ele_person, sharing its id with pers_person), the persons and
 * templates a controller uploads, and the user rows pushed to the controllers.
 */
@Service
public class ElePersonBiz extends BaseBiz<ElePerson, IElePersonDao> implements IElePersonBiz {

	private static Logger logger = Logger.getLogger(ElePersonBiz.class);

	/** card type of a main card, card state of a valid card, bio type of a fingerprint */
	private static final short MAIN_CARD = 0;
	private static final short CARD_VALID = 1;
	private static final short BIO_TYPE_FP = 1;

	@Autowired
	private IEleLevelBiz eleLevelBiz;
	@Autowired
	private IEleDevCmdBiz eleDevCmdBiz;
	@Autowired
	private IPersPersonBiz persPersonBiz;
	@Autowired
	private IPersCardBiz persCardBiz;
	@Autowired
	private IPersBioTemplateBiz persBioTemplateBiz;
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * maps: the uploaded user rows by pin; personNameRef: the known persons by pin; personCardNo: the main cards
	 * by card number; isIssuedCard: the valid main cards of the known persons by pin. New pins become persons (and
	 * ele persons), known ones are updated; a card number is stored unless it is already registered.
	 */
	@Override
	public JSONObject insertPersonRecord(Map<String, Map<String, String>> maps, String specialDevSn, int cmdId, Map<String, PersPerson> personNameRef, Map<String, PersCard> personCardNo, Map<String, PersCard> isIssuedCard) {
		JSONObject dataJson = new JSONObject();
		try {
			Map<String, Map<String, String>> newMaps = new HashMap<String, Map<String, String>>();
			Map<String, Map<String, String>> oldMaps = new HashMap<String, Map<String, String>>();
			for (String pin : maps.keySet()) {
				if (personNameRef.containsKey(pin)) {
					oldMaps.put(pin, maps.get(pin));
				} else {
					newMaps.put(pin, maps.get(pin));
				}
			}
			Map<String, PersPerson> personMap = new HashMap<String, PersPerson>(personNameRef);
			for (PersPerson person : buildPersonData(newMaps)) {
				persPersonBiz.save(person);
				personMap.put(person.getPin(), person);
			}
			save(buildElePersonData(newMaps, personMap));
			updatePersPerson(oldMaps, personMap);
			updateElePerson(oldMaps, personMap);

			for (String pin : maps.keySet()) {
				String cardNo = maps.get(pin).get("cardno");
				if (Validator.isNotNull(cardNo) && !personCardNo.containsKey(cardNo)) {
					PersCard persCard = isIssuedCard.get(pin);
					if (persCard == null) {
						persCard = new PersCard();
						persCard.setPerson(personMap.get(pin));
						persCard.setCardType(MAIN_CARD);
						persCard.setCardState(CARD_VALID);
						persCard.setIssueTime(new Timestamp(new Date().getTime()));
					}
					persCard.setCardNo(cardNo);
					persCardBiz.save(persCard);
				}
			}
			dataJson.put("count", maps.size());
			dataJson.put("insert", newMaps.size());
			dataJson.put("update", oldMaps.size());
			logger.info("----ele user upload from " + specialDevSn + ", cmdId " + cmdId + ": " + dataJson);
		} catch (Exception e) {
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
		return dataJson;
	}

	/**
	 * New persons (not saved) from the uploaded user rows; "name" is "first#last".
	 */
	@Override
	public List<PersPerson> buildPersonData(Map<String, Map<String, String>> maps) {
		List<PersPerson> personList = new ArrayList<PersPerson>();
		for (String pin : maps.keySet()) {
			PersPerson person = new PersPerson();
			person.setPin(pin);
			person.setStatus((short) 0);
			person.setPersonType((short) 0);
			setPersonData(person, maps.get(pin));
			personList.add(person);
		}
		return personList;
	}

	/**
	 * The known persons of personMap (by pin) get the name and password of their uploaded rows.
	 */
	@Override
	public void updatePersPerson(Map<String, Map<String, String>> maps, Map<String, PersPerson> personMap) {
		for (String pin : maps.keySet()) {
			PersPerson person = personMap.get(pin);
			setPersonData(person, maps.get(pin));
			persPersonBiz.merge(person);
		}
	}

	private void setPersonData(PersPerson person, Map<String, String> data) {
		String[] names = StringUtils.defaultString(data.get("name")).split("#", 2);
		person.setName(names[0]);
		person.setLastName(names.length > 1 ? names[1] : null);
		person.setPersonPwd(data.get("password"));
	}

	/**
	 * Ele persons (not saved) of the persons of personMap (by pin), with the validity, super-auth and
	 * disabled values of their uploaded rows.
	 */
	@Override
	public List<ElePerson> buildElePersonData(Map<String, Map<String, String>> maps, Map<String, PersPerson> personMap) {
		List<ElePerson> elePersonList = new ArrayList<ElePerson>();
		for (String pin : maps.keySet()) {
			Map<String, String> data = maps.get(pin);
			ElePerson elePerson = new ElePerson(personMap.get(pin));
			elePerson.setStartTime(toDate(data.get("starttime")));
			elePerson.setEndTime(toDate(data.get("endtime")));
			elePerson.setIsSetValidTime(elePerson.getStartTime() != null);
			elePerson.setSuperAuth(Validator.isNotNull(data.get("superauth")) ? Short.valueOf(data.get("superauth")) : 0);
			elePerson.setDisabled("1".equals(data.get("disable")));
			elePersonList.add(elePerson);
		}
		return elePersonList;
	}

	/** a controller time code ("0" or none: no date) */
	private Date toDate(String timeCode) {
		return Validator.isNotNull(timeCode) && !"0".equals(timeCode) ? EleDataUtil.transformTime(timeCode) : null;
	}

	/**
	 * Writes the validity and super-auth columns (ElePersonUtil) of the known persons' ele records from their
	 * uploaded rows.
	 */
	@Override
	public void updateElePerson(Map<String, Map<String, String>> maps, Map<String, PersPerson> personMap) {
		try {
			String[] fields = ElePersonUtil.getElePersonFields(false);
			String[] valFields = ElePersonUtil.getElePersonValFields(false);
			StringBuilder sql = new StringBuilder("update ele_person set ");
			for (int i = 0; i < fields.length; i++) {
				sql.append(i == 0 ? "" : ", ").append(fields[i]).append(" = ?").append(i + 1);
			}
			sql.append(" where id = ?").append(fields.length + 1);
			for (ElePerson elePerson : buildElePersonData(maps, personMap)) {
				Map<String, String> valMap = ElePersonUtil.getElePersonData(elePerson).get(elePerson.getId().toString());
				NativeQuery<?> query = sessionFactory.getCurrentSession().createNativeQuery(sql.toString());
				for (int i = 0; i < valFields.length; i++) {
					String val = valMap.get(valFields[i]);
					query.setParameter(i + 1, "".equals(val) ? null : val);
				}
				query.setParameter(fields.length + 1, elePerson.getId());
				query.executeUpdate();
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * personId: the person given a card; the person is sent to the controllers of his levels.
	 */
	@Override
	public void issuedCard(String personId) {
		if (EleCommonUtil.isAllowSendCmd()) {
			setPersonToLevelDev(personId);
		}
	}

	private void setPersonToLevelDev(String personId) {
		ElePersonInfoBean personInfoBean = eleLevelBiz.getPersonByIds(personId);
		List<EleDevice> devList = eleLevelBiz.getDevByPersonLevel(personId);
		for (EleDevice dev : devList) {
			if (personInfoBean.getPersonList().size() > 0) {
				setPersonToDev(dev, personInfoBean.getPersonList());
			}
		}
	}

	/**
	 * Queues the persons' user rows (DATA UPDATE user, 2000 rows a command) and the cards of those who hold
	 * one. Times go in the controller time code, 0 for none.
	 */
	@Override
	public void setPersonToDev(EleDevice dev, List<ElePersonOptBean> devPersonParams) {
		boolean cardHex = "1".equals(PropertiesUtil.getValue("pers.cardHex"));
		List<Map<String, String>> cardList = new ArrayList<Map<String, String>>();
		StringBuffer cmdStrBuf = new StringBuffer();
		int cmdCount = 0;
		for (ElePersonOptBean person : devPersonParams) {
			String cardNo = StringUtils.defaultString(person.getCardNo());
			if (cardHex && !"".equals(cardNo)) {
				cardNo = PersPersonUtil.convertCardNo(cardNo, 16, 10);
			}
			cmdCount++;
			cmdStrBuf.append(String.format("Pin=%s\tName=%s\tPassword=%s\tCardNo=%s\tGroup=%s\tStartTime=%s\tEndTime=%s\tSuperAuth=%s\tDisable=%s\r\n",
					person.getPin(), StringUtils.defaultString(person.getName()), StringUtils.defaultString(person.getPersonPwd()), cardNo,
					person.getGroupId() != null ? person.getGroupId() : 0,
					person.getStartTime() != null ? EleDataUtil.encodeTime(person.getStartTime()) : 0,
					person.getEndTime() != null ? EleDataUtil.encodeTime(person.getEndTime()) : 0,
					person.getSuperAuth() != null ? person.getSuperAuth() : 0,
					Boolean.TRUE.equals(person.getDisabled()) ? 1 : 0));
			if (cmdCount == 2000) {
				DevCmdBiz.sendCmd("ele", dev, String.format("%s %s %s", "DATA UPDATE", "user", cmdStrBuf.toString()), false);
				cmdStrBuf = new StringBuffer();
				cmdCount = 0;
			}
			if (!"".equals(cardNo)) {
				Map<String, String> cardMap = new HashMap<String, String>();
				cardMap.put("pin", person.getPin());
				cardMap.put("cardNo", cardNo);
				cardList.add(cardMap);
			}
		}
		if (cmdStrBuf.length() > 0) {
			DevCmdBiz.sendCmd("ele", dev, String.format("%s %s %s", "DATA UPDATE", "user", cmdStrBuf.toString()), false);
		}
		if (cardList.size() > 0) {
			eleDevCmdBiz.setPersonCardNoToDev(dev, cardList);
		}
	}

	/**
	 * paramHql: the ElePerson property the ids are of; paramList: the ids. Rows [pin, ele person id].
	 */
	@Override
	public List<Object[]> getPersonPinAndPersonIdByParam(String paramHql, List<Object> paramList) {
		return dao.getPersonPinAndPersonIdByParam(paramHql, StringUtils.join(paramList, ","));
	}

	@Override
	public List<Integer> getIdByPersPersonId(String personId) {
		return dao.getIdByPersPersonId(personId);
	}

	/**
	 * person: the edited values (validity, super-auth, disabled); personId: the id of the person they are
	 * written to. The person is then sent again to the controllers of his levels.
	 */
	@Override
	public void editElePerson(ElePerson person, String personId) {
		ElePerson elePerson = get(Integer.parseInt(personId));
		boolean isSetValidTime = Boolean.TRUE.equals(person.getIsSetValidTime());
		elePerson.setIsSetValidTime(isSetValidTime);
		elePerson.setStartTime(isSetValidTime ? person.getStartTime() : null);
		elePerson.setEndTime(isSetValidTime ? person.getEndTime() : null);
		elePerson.setSuperAuth(person.getSuperAuth() != null ? person.getSuperAuth() : 0);
		elePerson.setDisabled(Boolean.TRUE.equals(person.getDisabled()));
		merge(elePerson);
		if (EleCommonUtil.isAllowSendCmd()) {
			setPersonToLevelDev(personId);
		}
	}

	@Override
	public List<Integer> getEleLevelIdByElePersonId(String personId) {
		return dao.getEleLevelIdByElePersonId(personId);
	}

	@Override
	public void copyPersPersonToEle() {
		dao.copyPersPersonToEle();
	}

	// IPersonBiz

	/**
	 * The rows of an upload ("header\r\nrow\r\n...", comma-separated, header names lower-cased) by pin, or by
	 * "pin_fingerid" for templatev10. A card number "0" is none; with pers.cardHex=1 cards are kept in hex.
	 */
	@Override
	public Map<String, Map<String, String>> getDataMapByPull(DevCQDataBean devCQDataBean) {
		Map<String, Map<String, String>> retMap = new HashMap<String, Map<String, String>>();
		boolean cardHex = "1".equals(PropertiesUtil.getValue("pers.cardHex"));
		String[] recordArr = StringUtils.split(devCQDataBean.getData(), "\r\n");
		String[] headArray = recordArr[0].toLowerCase().split(",");
		for (int i = 1; i < recordArr.length; i++) {
			String[] infoArr = recordArr[i].split(",", -1);
			Map<String, String> tempMap = new HashMap<String, String>();
			for (int j = 0; j < infoArr.length && j < headArray.length; j++) {
				tempMap.put(headArray[j].trim(), infoArr[j].trim());
			}
			String cardNo = tempMap.get("cardno");
			if ("0".equals(cardNo)) {
				tempMap.put("cardno", "");
			} else if (cardHex && Validator.isNotNull(cardNo)) {
				tempMap.put("cardno", PersPersonUtil.convertCardNo(cardNo, 10, 16));
			}
			String key = tempMap.get("pin");
			if ("templatev10".equals(devCQDataBean.getTable())) {
				key = key + "_" + tempMap.get("fingerid");
			}
			retMap.put(key, tempMap);
		}
		return retMap;
	}

	/**
	 * The persons with these pins, and their valid main cards, both by pin.
	 */
	@Override
	public PersonAndCardBean getPersPersonByPin(Set<String> pins) {
		PersonAndCardBean personAndCardBean = new PersonAndCardBean();
		List<PersPerson> personList = findByNamedParams("select p from PersPerson p where p.pin in (:list)", "list", pins);
		for (PersPerson person : personList) {
			personAndCardBean.getPersonMap().put(person.getPin(), person);
		}
		List<Object[]> cardList = findByNamedParams("select c.person.pin, c from PersCard c where c.cardType = 0 and c.cardState = 1 and c.person.pin in (:list)", "list", pins);
		for (Object[] card : cardList) {
			personAndCardBean.getPersCardMap().put((String) card[0], (PersCard) card[1]);
		}
		return personAndCardBean;
	}

	/**
	 * The main cards with these numbers, by card number.
	 */
	@Override
	public Map<String, PersCard> getMainCardByCardNo(Set<String> cardNos) {
		Map<String, PersCard> cardMap = new HashMap<String, PersCard>();
		if (cardNos.isEmpty()) {
			return cardMap;
		}
		List<Object[]> cardList = findByNamedParams("select c.cardNo, c from PersCard c where c.cardType = 0 and c.cardNo in (:list)", "list", cardNos);
		for (Object[] card : cardList) {
			cardMap.put((String) card[0], (PersCard) card[1]);
		}
		return cardMap;
	}

	/**
	 * pins: "pin_templateNo" keys; the templates of those persons by the same key.
	 */
	@Override
	public Map<String, PersBioTemplate> getPersBioTemplateByPin(Set<String> pins) {
		Set<String> pinSet = new HashSet<String>();
		for (String key : pins) {
			pinSet.add(key.split("_")[0]);
		}
		Map<String, PersBioTemplate> templateMap = new HashMap<String, PersBioTemplate>();
		List<Object[]> templateList = findByNamedParams("select t.person.pin, t.templateNo, t from PersBioTemplate t where t.person.pin in (:list)", "list", pinSet);
		for (Object[] template : templateList) {
			templateMap.put(template[0] + "_" + template[1], (PersBioTemplate) template[2]);
		}
		return templateMap;
	}

	/**
	 * maps: the uploaded templates by "pin_fingerid"; a template of an unknown pin is left out. Returns
	 * {count, insert, update}.
	 */
	@Override
	public JSONObject insertTemplateRecord(Map<String, Map<String, String>> maps, String specialDevSn, String tableName, Map<String, PersPerson> personNameRef, Map<String, PersBioTemplate> bioTemplateRef) {
		JSONObject dataJson = new JSONObject();
		try {
			int insert = 0;
			int update = 0;
			for (String key : maps.keySet()) {
				Map<String, String> data = maps.get(key);
				PersPerson person = personNameRef.get(key.split("_")[0]);
				if (person == null) {
					continue;
				}
				PersBioTemplate template = bioTemplateRef.get(key);
				if (template == null) {
					template = new PersBioTemplate();
					template.setPerson(person);
					template.setTemplateNo(Short.valueOf(data.get("fingerid")));
					template.setBioType(BIO_TYPE_FP);
					insert++;
				} else {
					update++;
				}
				template.setValidType(Short.valueOf(data.get("valid")));
				template.setTemplate(data.get("template"));
				persBioTemplateBiz.save(template);
			}
			dataJson.put("count", maps.size());
			dataJson.put("insert", insert);
			dataJson.put("update", update);
			logger.info("----ele " + tableName + " upload from " + specialDevSn + ": " + dataJson);
		} catch (Exception e) {
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
		return dataJson;
	}

	/**
	 * Queues the persons' fingerprint templates (templatev10) for the device.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public void setBioTemplateToDev(Device dev, List<BioTemplateBean> bioTemplateList, String module) {
		List<EleBioTemplateBean> templateList = new ArrayList<EleBioTemplateBean>();
		for (BioTemplateBean bioTemplate : bioTemplateList) {
			EleBioTemplateBean template = new EleBioTemplateBean();
			template.setPin(bioTemplate.getPin());
			template.setTemplateNo(bioTemplate.getTemplateNo());
			template.setValidType(bioTemplate.getValidType());
			template.setTemplate(bioTemplate.getTemplate());
			templateList.add(template);
		}
		eleDevCmdBiz.setPersonFPTemplateToDev((EleDevice) dev, templateList);
	}
}
