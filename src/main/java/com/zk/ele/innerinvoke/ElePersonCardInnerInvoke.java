/*
 * Elevator side of personnel card events. For one person it finds the elevator devices reached
 * through that person's levels, then pushes lost-card sets or person records to each of them.
 * Person level bindings can also be re-applied or deleted in bulk. Each card method logs any
 * failure and rethrows it wrapped in a RuntimeException, so callers see only unchecked errors.
 */
package com.zk.ele.innerinvoke;

import com.zk.common.util.Validator;
import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.util.EleCommonUtil;
import com.zk.ele.util.EleLevelUtil;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.innerinvoke.PersCardInnerInvokeAbstract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ElePersonCardInnerInvoke extends PersCardInnerInvokeAbstract {

	private static final Logger logger = Logger
			.getLogger(ElePersonCardInnerInvoke.class);
	@Autowired
	private IEleLevelBiz eleLevelBiz;
	@Autowired
	private IPersPersonBiz persPersonBiz;
	@Autowired
	private IElePersonBiz elePersonBiz;
	@Autowired
	private IEleDeviceBiz eleDeviceBiz;


	/**
	 * 恢复卡片（解除挂失并重新下发人员）
	 */
	@Override
	public void revertCard(String cardNum, int personId) {
		try {

			// 获取设备
			List<EleDevice> devList = eleLevelBiz
					.getDevByPersonLevel(String.valueOf(personId));
			// 获取人员
			ElePersonInfoBean oldPersonInfoBean = eleLevelBiz
					.getPersonByIds(String.valueOf(personId));

			// The new bean keeps the old biometric templates and copies every person record field
			// by field.
			ElePersonInfoBean newPersonInfoBean = new ElePersonInfoBean();
			newPersonInfoBean.setBioTemplateList(oldPersonInfoBean
					.getBioTemplateList());

			List<ElePersonOptBean> oldPersonInfoList = oldPersonInfoBean
					.getPersonList();
			List<ElePersonOptBean> newPersonInfoList = new ArrayList<ElePersonOptBean>();

			for (ElePersonOptBean oldPersonOptBean : oldPersonInfoList) {
				ElePersonOptBean personOptBean = new ElePersonOptBean();
				personOptBean.setId(oldPersonOptBean.getId());
				personOptBean.setPin(oldPersonOptBean.getPin());
				personOptBean.setName(oldPersonOptBean.getName());
				personOptBean.setPersonPwd(oldPersonOptBean.getPersonPwd());
				// The restored card number replaces whatever card number the stored record held.
				personOptBean.setCardNo(cardNum);
				personOptBean.setStartTime(oldPersonOptBean.getStartTime());
				personOptBean.setEndTime(oldPersonOptBean.getEndTime());
				personOptBean.setSuperAuth(oldPersonOptBean.getSuperAuth());
				personOptBean.setGroupId(oldPersonOptBean.getGroupId());
				personOptBean.setDisabled(oldPersonOptBean.getDisabled());
				newPersonInfoList.add(personOptBean);
			}
			newPersonInfoBean.setPersonList(newPersonInfoList);

			// Skipped when the person has no devices or the card number is empty, although the
			// person data has already been loaded.
			if (devList.size() > 0
					&& Validator.isNotNull(cardNum)) {
				Set<String> cardNoSet = new HashSet<String>();
				cardNoSet.add(cardNum);
				for (EleDevice dev : devList) {
					// On each device the card is removed from the lost-card list before the person
					// record is sent to that device.
					eleLevelBiz.delLoseCardFromDev(dev, cardNoSet);
					// An empty person list is not sent to the device.
					if (newPersonInfoBean.getPersonList().size() > 0) {
						elePersonBiz.setPersonToDev(dev, newPersonInfoBean
								.getPersonList());
					}
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public void loseCard(String cardNum, int personId) {
		try {
			// 获取设备
			List<EleDevice> devList = eleLevelBiz
					.getDevByPersonLevel(String.valueOf(personId));
			// Returns quietly when there is nothing to mark: no devices, or a null or empty card
			// number.
			if (devList.size() <= 0 || cardNum == null|| "".equals(cardNum)) {
				return;
			}
			Set<String> cardNoSet = new HashSet<String>();
			cardNoSet.add(cardNum);
			for (EleDevice dev : devList) {
				// Every device gets the same one-card set.
				eleLevelBiz.setLoseCardToDev(dev, cardNoSet);
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * 人员下发
	 */
	@Override
	public void issuedCard(int id) {
		try {
			// When sending commands is not allowed, nothing is done and no error is raised.
			if(EleCommonUtil.isAllowSendCmd()){
				String personId = String.valueOf(id);
				ElePersonInfoBean personInfoBean = eleLevelBiz
						.getPersonByIds(personId);
				List<EleDevice> devList = eleLevelBiz
						.getDevByPersonLevel(personId);

				for (EleDevice dev : devList) {
					// The same person list goes to every device; a person with no records causes
					// no sends.
					if (personInfoBean.getPersonList().size() > 0) {
						elePersonBiz.setPersonToDev(dev, personInfoBean
								.getPersonList());
					}
				}				
			}			
		} catch (Exception e) {
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
	}
	
	
	@Override
	public void delPersonAllLevel(Map<String, Object> map) throws Exception {
		// Only a non-null "ids" value is used, converted to text and passed on under the key "id".
		String personIds = Validator.isNotNull(map.get("ids")) ? map.get("ids")
				.toString() : null;
		if (personIds != null) {
			Map<String, String> personOptMap = new HashMap<String, String>();
			personOptMap.put("id", personIds);
			EleLevelUtil.immeDelPersonLevel(personOptMap);
		}
	}
	
	@Override
	public void addPersonLevel(Map<String, Object> map) throws Exception {
		String personIds = "";
		// A missing "ids" key leaves the empty string, which skips all work.
		if (map.containsKey("ids")){
			personIds = map.get("ids").toString();
		}
		if (Validator.isNotNull(personIds)) {
			// The comma-separated id text becomes an integer list; each person is handled on its
			// own.
			List<Integer> paramIdList = EleCommonUtil.stringToList(personIds);
			for (int personId : paramIdList) {
				List<EleLevel> eleLevelList = eleLevelBiz
						.getLevelIdsByPersonId(String.valueOf(personId));
				
				// Joins the person's current level ids with a trailing comma; for levels 3 and 7
				// this gives "3,7,", and the substring below trims it to "3,7".
				StringBuffer eleLevelBuffer = new StringBuffer();
				for (EleLevel eleLevel : eleLevelList) {
					eleLevelBuffer.append(eleLevel.getId()).append(",");
				}
				
				// Persons with no bound levels are skipped, so an empty id string is never passed
				// on.
				if (eleLevelBuffer.length() > 0) { // 如果原人员有绑定权限
					eleLevelBiz.addPersonLevel(eleLevelBuffer.substring(0,
							eleLevelBuffer.length() - 1),
							String.valueOf(personId));
				}		
			}
		}
	}


	@Override
	public void delPersonCardNo(JSONObject jsonObject) {
	}


	@Override
	public void addPersonCardNo(JSONObject jsonObject) {
	}

}
