/*
 * Keeps elevator-side person records in step with person-module events such as edit, soft or real
 * delete, recovery, dimission and imports, each arriving as a parameter map. operaPersonInfo
 * passes a method name and map to PersPersonUtil.invokeMethod for dispatch. Most handlers resolve
 * a person id from the "id", "ids" or "pin" key, then write ElePerson rows through elePersonBiz
 * and adjust elevator levels through EleLevelUtil or eleLevelBiz. edit and both recover handlers
 * then push the person's levels to each device those levels reach. Several handlers report by
 * setting the inherited retStr to "ok" or "400", while the delete handlers and saveImportPerson
 * wrap failures in a RuntimeException.
 */
package com.zk.ele.innerinvoke;

import com.zk.common.util.ClassUtil;
import com.zk.common.util.Validator;
import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.biz.IEleGlobalLinkageBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.util.EleCommonUtil;
import com.zk.ele.util.EleLevelUtil;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.innerinvoke.PersPersonInnerInvokeAbstract;
import com.zk.pers.util.PersPersonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ElePersonInnerInvoke extends PersPersonInnerInvokeAbstract{

	private static final Logger logger=Logger.getLogger(ElePersonInnerInvoke.class);
	
	@Autowired
	private IEleLevelBiz eleLevelBiz;
	@Autowired
	private IPersPersonBiz persPersonBiz;
	@Autowired
	private IElePersonBiz elePersonBiz;
	@Autowired
	private IEleGlobalLinkageBiz eleGlobalLinkageBiz;

	/**
	 * "id" is preferred over "pin"; with neither key, personId stays empty and the first
	 * Integer.parseInt throws, which the catch turns into retStr "400".
	 */
	public void edit(PersPerson person,Map<String, Object> map) {
		try{
			String personId = "";
			if(map.containsKey("id")){
				personId = map.get("id").toString();
			}else if(map.containsKey("pin")){
				personId = persPersonBiz.findUniqueBy("pin", map.get("pin")).getId().toString();
			}
			// Filled from map entries using the elePerson prefix and # separator, the same key
			// form as elePerson#disabled tested below.
			ElePerson elePerson = (ElePerson)ClassUtil.objectToBean(new ElePerson(), map,"elePerson","#");
			elePerson.setId(Integer.parseInt(personId));
			PersPerson persPerson = persPersonBiz.get(Integer.parseInt(personId));
			elePerson.setPerson(persPerson);
			ElePerson oldElePerson = elePersonBiz.get(Integer.parseInt(personId));
			// The record is written only for a person with no ElePerson yet or for a call from the
			// edit page; otherwise the stored record is left alone and only the device push below
			// runs.
			if(oldElePerson==null || map.containsKey("editPage")){
				if(oldElePerson!=null){
					// The bean built from the map has no level set, so the stored levels are
					// copied in before the merge.
					elePerson.setEleLevelSet(oldElePerson.getEleLevelSet());
				}
				if(map.containsKey("editPage")){//当前是编辑中
					// An absent validity key means validity time is off, so both bounds are
					// cleared.
					if(!map.containsKey("elePerson#isSetValidTime")){
						elePerson.setStartTime(null);
						elePerson.setEndTime(null);
						elePerson.setIsSetValidTime(false);
					}
					// Disabled is true whenever the key is present, whatever its value.
					elePerson.setDisabled(map.containsKey("elePerson#disabled"));
				}else{ //当前是添加
					// When adding, the disabled flag is honoured only if levels are added in the
					// same call; otherwise the new person starts enabled.
					if(map.containsKey("addEleLevelIds")){ //添加人员时的权限
						elePerson.setDisabled(map.containsKey("elePerson#disabled"));
					}else{
						elePerson.setDisabled(false);
					}
				}
				if(elePerson.getIsSetValidTime()==null){
					elePerson.setIsSetValidTime(false);
				}
				if(Validator.isNotNull(oldElePerson) && Validator.isNotNull(oldElePerson.getEleGlobalLinkageSet())){//防止关联信息丢失
					elePerson.setEleGlobalLinkageSet(oldElePerson.getEleGlobalLinkageSet());
				}
				elePersonBiz.merge(elePerson);
				// Removals run before additions, so a level id listed in both ends up assigned.
				if(Validator.isNotNull(map.get("delEleLevelIds"))){
					String delEleLevelIds = map.get("delEleLevelIds").toString();
					if(!"".equals(delEleLevelIds)){
						EleLevelUtil.immeDelPersonLevel(delEleLevelIds,personId);
					}
				}
				if(Validator.isNotNull(map.get("addEleLevelIds"))){
					String addEleLevelIds = map.get("addEleLevelIds").toString();
					if(!"".equals(addEleLevelIds) && StringUtils.isNotBlank(addEleLevelIds) && StringUtils.isNotBlank(personId)){
						eleLevelBiz.addLevelByParamIds(personId,addEleLevelIds,"person");
					}
				}
			}
			// Runs whether or not the record was rewritten above, sending the person's current
			// levels to every device they reach.
			if(EleCommonUtil.isAllowSendCmd()){
				ElePersonInfoBean personInfoBean = eleLevelBiz.getPersonByIds(personId);
				List<EleDevice> devList = eleLevelBiz.getDevByPersonLevel(personId);
				for(EleDevice dev:devList){
					eleLevelBiz.setPersonLevelToDev(dev, personInfoBean,false);
				}
			}
			retStr = "ok";
		}catch(Exception e){
			logger.error("Exception:", e);
			retStr = "400";
		}
	}

	/**
	 * Removes the person's levels and global linkage entries but keeps the ElePerson row; "ids" is
	 * preferred over "pin", and retStr is set only on success.
	 */
	public void delFakeById(Map<String, Object> map) {
		try{
			String ids = "";
			if(map.containsKey("ids")){
				ids = map.get("ids").toString();
			}else if(map.containsKey("pin")){
				ids = persPersonBiz.findUniqueBy("pin", map.get("pin")).getId().toString();
			}
			if(!(ids==null || "".equals(ids))){
				Map<String,String> personOptMap = new HashMap<String,String>();
				personOptMap.put("id", ids);
				EleLevelUtil.immeDelPersonLevel(personOptMap);
				immeDelPersonOtherInfo(ids);
			}
	    	retStr = "ok";
		}catch(Exception e){
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * A missing "ids" key throws and is rethrown wrapped; levels and linkage are cleared through
	 * delFakeById before the rows are deleted.
	 */
	public void delRealById(Map<String, Object> map) {
		try{
			String idsStr = map.get("ids").toString();
    		if(Validator.isNotNull(idsStr)){//把实际在使用的人员表里的人员删除
				delFakeById(map);
				List<ElePerson> personList = elePersonBiz.findIn("id", EleCommonUtil.stringToList(idsStr));
				if(personList.size()>0){
					elePersonBiz.delete(personList);
				}
    		}
		}catch(Exception e){
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Re-sends levels to devices for the person in "ids", the same push as recoverPerson, which
	 * reads "id" instead.
	 */
	public void updateToRecoverNormal(Map<String, Object> map) {
		try{
			String personId = map.get("ids").toString();
			ElePersonInfoBean personInfoBean = eleLevelBiz.getPersonByIds(personId);
			List<EleDevice> devList = eleLevelBiz.getDevByPersonLevel(personId);
			for(EleDevice dev:devList){
				eleLevelBiz.setPersonLevelToDev(dev, personInfoBean,false);
			}
			retStr = "ok";
    	}catch(Exception e){
			retStr = "400";
			logger.error("Exception:", e);
		}
	}

	public void recoverPerson(Map<String, Object> map) {
		try{
			String personId = map.get("id").toString();
			ElePersonInfoBean personInfoBean = eleLevelBiz.getPersonByIds(personId);
			List<EleDevice> devList = eleLevelBiz.getDevByPersonLevel(personId);
			for(EleDevice dev:devList){
				eleLevelBiz.setPersonLevelToDev(dev, personInfoBean,false);
			}
			retStr = "ok";
    	}catch(Exception e){
			retStr = "400";
			logger.error("Exception:", e);
		}
	}

	/**
	 * Without an "id" key nothing is removed, yet retStr is still "ok".
	 */
	public void doDimissionById(Map<String, Object> map) {
		try{
			if(map.containsKey("id")){
				Map<String,String> personOptMap = new HashMap<String,String>();
				personOptMap.put("id", map.get("id").toString());
				EleLevelUtil.immeDelPersonLevel(personOptMap);
			}
    		retStr = "ok";
		}catch(Exception e){
			retStr = "400";
			logger.error("Exception:", e);
		}
	}

	/**
	 * Skipped when curSystem is "ele"; otherwise "3,7" yields two ElePerson rows with ids 3 and 7,
	 * validity off and enabled, and a non-numeric id throws NumberFormatException, rethrown
	 * wrapped.
	 */
	public void saveImportPerson(Map<String, Object> map) {
		try{
			if(Validator.isNull(map.get("curSystem")) || !"ele".equals(map.get("curSystem").toString())){
				String idsStr = map.get("ids").toString();
				if(Validator.isNotNull(idsStr)){
					String[] ids = idsStr.split(",");
					List<Integer> personIdList = new ArrayList<Integer>();
					for(String id:ids){
						personIdList.add(Integer.parseInt(id));
					}
					if(personIdList.size()>0){
						List<ElePerson> elePersList = new ArrayList<ElePerson>();
						for(Integer pId:personIdList){
							ElePerson elePers = new ElePerson();
							elePers.setId(pId);
							elePers.setPerson(new PersPerson(pId));
							elePers.setIsSetValidTime(false);
							elePers.setDisabled(false);
							elePersList.add(elePers);
						}
						elePersonBiz.save(elePersList);
					}
				}
			}
		}catch(Exception e){
			logger.error("Exception:", e);
			throw new RuntimeException(e);
		}
	}

	public void immeDelPersonOtherInfo(String ids) {
		eleGlobalLinkageBiz.delPersonByIds(ids);
	}

	public void operaPersonInfo(String method, Map<String, Object> params) {
		PersPersonUtil.invokeMethod(this, method, params);
	}

	/**
	 * Creates ElePerson rows only for persons whose pin is not in updatePins; for pins A and B
	 * with updatePins {B}, one row for A is saved. Exceptions are not caught here.
	 */
	public void importPersonData(Map<String, Object> map) {
		List<PersPerson> personList = (List<PersPerson>)map.get("persons");
		Set<String> updatePins = (Set<String>)map.get("updatePins");
		List<ElePerson> elePersonList = new ArrayList<>();
		if(Validator.isNotNull(personList)){
			for(PersPerson person:personList) {
				if(!updatePins.contains(person.getPin())) {
					ElePerson elePerson = new ElePerson(person);
					elePersonList.add(elePerson);
				}
			}
		}
		if(elePersonList.size() > 0){
			elePersonBiz.save(elePersonList);
		}
	}
}
