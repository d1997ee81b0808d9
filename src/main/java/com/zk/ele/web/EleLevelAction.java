/*
 * Web controller for elevator access levels: it lists levels with id filters, saves and deletes
 * them, links and unlinks floors, and fills request attributes for the edit and floor-picker
 * pages. The eleLevel field, exposed through its getter and setter, carries the level being
 * edited, and prototype scope gives each lookup a fresh instance so that field is not shared.
 * Storage and device updates go through the injected level business object, and device commands
 * are sent only when EleCommonUtil.isAllowSendCmd() allows it. Most actions reply through
 * writerRetData or writerRetResult and return null instead of a view name.
 */
package com.zk.ele.web;

import com.zk.bll.web.LevelAction;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.common.util.PropertiesUtil;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.util.EleCommonUtil;
import com.zk.ele.util.EleConstUtil;

import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class EleLevelAction extends LevelAction<EleLevel, IEleLevelBiz> {
	private static final Logger logger = Logger
			.getLogger(EleLevelAction.class);

	/**
	 * Holds the level from the request; getAll hands it to the parent as the query entity and edit
	 * merges it.
	 */
	private EleLevel eleLevel = new EleLevel();

	/**
	 * Used only by filterLevelFloor to find the floors hidden in offline device mode.
	 */
	@Autowired
	private IEleFloorBiz eleFloorBiz;


	/**
	 * Appends HQL conditions to the shared pager before the parent query runs; for example
	 * filterIds="3,7" adds " and e.id not in(3,7)". Returns null because the parent writes the
	 * result.
	 */
	@Override
	public String getAll() {
		String filterLevelIds = request.getParameter("filterIds");
		if (filterLevelIds != null) {
			// only digits, commas and minus signs may reach the query; without an id nothing is left out
			filterLevelIds = filterLevelIds.replaceAll("[^0-9,-]", "");
			if (filterLevelIds.matches(".*[0-9].*")) {
				pager.putConnectHql(" and e.id not in(" + filterLevelIds
						+ ")");
			}
		}
		// A non-empty findEmpIds is stripped the same way and limits the listing to those ids.
		String levelIds = request.getParameter("findEmpIds");
		if (levelIds != null && !"".equals(levelIds)) {
			levelIds = levelIds.replaceAll("[^0-9,-]", "");
			pager.putConnectHql(" and e.id in(" + levelIds + ")");
		}
		// The parent getAll reads entity, so it has to be set before that call.
		entity = eleLevel;
		super.getAll();
		return null;
	}

	
	/**
	 * For an existing id, the stored floor and person sets are copied onto the incoming level, so
	 * merge keeps them instead of taking whatever the form sent.
	 */
	@LogRequest(requestParams = { "eleLevel.name","eleLevel.eleFloorSet","eleLevel.elePersonSet" })
	public String edit(){
		String changeLevel = request.getParameter("changeLevel");
		if(eleLevel.getId()!=null){
			EleLevel oldLevel = biz.get(eleLevel.getId());
			eleLevel.setEleFloorSet(oldLevel.getEleFloorSet());
			eleLevel.setElePersonSet(oldLevel.getElePersonSet());
		}
		// The object merge returns is used from here on, so its id is available for the device
		// sync and the reply.
		eleLevel = biz.merge(eleLevel);
		// Time segments are pushed to devices only when changeLevel is non-blank and command
		// sending is allowed.
		if (!StringUtils.isBlank(changeLevel) && EleCommonUtil.isAllowSendCmd()) {
			biz.syncTimeSegLevelToDev(eleLevel.getId().toString());
		}
		writerRetData(retStr, msgStr, eleLevel.getId());
		return null;
	}
	
	/**
	 * Deletes the levels in the comma list leftIds through immeDelLevel and replies with the
	 * shared result fields.
	 */
	@LogDB(items = @LogDBItem(idsNameInReq = "leftIds", entityClass = "EleLevel", entityFields = { "name" }))
	public String del(){
		 String levelIds = request.getParameter("leftIds");
		biz.immeDelLevel(levelIds);
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	/**
	 * Stores the floor links first and only then, if sending is allowed, pushes them to devices; a
	 * non-blank changeLevel passes true to the device step. A blank floorIds changes nothing but
	 * still replies.
	 */
	@LogDB(items = { @LogDBItem(idsNameInReq = "floorIds", entityClass = "EleFloor", entityFields = { "name" }),
			@LogDBItem(idsNameInReq = "levelId", entityClass = "EleLevel", entityFields = { "name" }) })
	public String addFloor(){

		String levelId = request.getParameter("levelId");
		String floors = request.getParameter("floorIds");
		if(!StringUtils.isBlank(floors)){
			String tempChangeLevel = request.getParameter("changeLevel");
			boolean changeLevel = !StringUtils.isBlank(tempChangeLevel);
			biz.addLevelByParamIds(floors, levelId, "floor");
			if (EleCommonUtil.isAllowSendCmd()) {
				biz.immeAddLevelFloor(levelId, floors, changeLevel);
			}
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	
	@LogDB(items = { @LogDBItem(idsNameInReq = "floorIds", entityClass = "EleFloor", entityFields = { "name" }),
			@LogDBItem(idsNameInReq = "objId", entityClass = "EleLevel", entityFields = { "name" }) })
	public String delFloor(){
		// The level id is read from objId here, matching the @LogDB item above.
		String levelId = request.getParameter("objId");
		String floorIds = request.getParameter("floorIds");
		biz.immeDelLevelFloor(levelId, floorIds);
		writerRetResult(retStr, msgStr);
		return null;
	}

	/**
	 * With no id, editPage is returned without any of these attributes set.
	 */
	public String getById() {
		int levelId;
		EleLevel tempEleLevel;
		String id = request.getParameter("id");
		if (id != null) {
			levelId = Integer.parseInt(id);
			tempEleLevel = biz.get(levelId);
			request.setAttribute("personCount",
					biz.getLevelPersonCount(levelId));
			request.setAttribute("floorCount",
					biz.getLevelFloorCount(levelId));
			request.setAttribute("tempEleLevel", tempEleLevel);
			request.setAttribute("editPage", true);
		}
		return "editPage";
	}
	
	/**
	 * When the name parameter equals the level's name ignoring case, the check is skipped and
	 * isExist keeps its current value, so keeping a level's own name does not count as a clash;
	 * otherwise isExist is the negation of biz.isExist.
	 */
	public String isExist() {

		if (request.getParameter("name") != null) {
			if (!eleLevel.getName()
					.toLowerCase()
					.equals(request.getParameter("name").toLowerCase())) {
				isExist = !biz.isExist(eleLevel);
			}
		} else {
			isExist = !biz.isExist(eleLevel);
		}

		writerRetResult(isExist);
		return null;
	}
	
	/**
	 * Builds the comma list of floor ids the picker should hide: all offline-mode floors when the
	 * device mode is offline, then every floor already in the level. For example offline floors 4
	 * and 5 with level floor 9 give "4,5,9," and the last comma is trimmed to "4,5,9". Any
	 * exception is logged and the floor view is still returned.
	 */
	public String filterLevelFloor() {
		try {
			String id = request.getParameter("id");
			request.setAttribute("levelId", id);
			EleLevel eleLevel = biz.get(Integer.parseInt(id));
			Set<EleFloor> setFloor = eleLevel.getEleFloorSet();
			String filterFloorIds = "";
			Properties appConfig = PropertiesUtil.getProperties();
			// The mode defaults to online, so offline floors are added only when the setting names
			// offline mode.
			String deviceMode = appConfig.getProperty("ele.deviceMode",
					EleConstUtil.DEV_MODE_ONLINE + "");
			if(deviceMode.equals(String.valueOf(EleConstUtil.DEV_MODE_OFFLINE))){
				List<EleFloor> listFloor= eleFloorBiz.getOfflineMode();
				if(listFloor.size()>0){
					for(EleFloor eleFloor:listFloor){
						filterFloorIds+=eleFloor.getId()+",";
					}
				}
			}

			if (setFloor.size() > 0) {
				for (EleFloor eleFloor : setFloor) {
					filterFloorIds += eleFloor.getId() + ",";
				}
				filterFloorIds = filterFloorIds.substring(0,
						filterFloorIds.lastIndexOf(","));
				request.setAttribute("filterFloorIds", filterFloorIds);
			} else {
				// offline floors, if any, are left out; else the placeholder id
				if(!"".equals(filterFloorIds)){
					filterFloorIds = filterFloorIds.substring(0,
							filterFloorIds.lastIndexOf(","));
					request.setAttribute("filterFloorIds", filterFloorIds);
				}else{
					request.setAttribute("filterFloorIds", EleConstUtil.NO_FILTER_IDS);
				}
			}
			request.setAttribute("personCount", biz.getLevelPersonCount(Integer.parseInt(id)));
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return "floor";
	}
	
	public String getGroupFloorCount(Object value, HttpServletRequest request) {
		String filterCondition = request.getParameter("filterDevice");
		return biz.getGroupFloorCount(value, filterCondition);
	}

	
	public String convertEleLevelPersonCount(Object value,
			HttpServletRequest request) {
		String filterDept = request.getParameter("filterDept");
		List<?> list = biz.getPersonCount((short)0,value,(short)0,filterDept);
		return list.get(0).toString();
	}
	

	public EleLevel getEleLevel() {
		return eleLevel;
	}

	public void setEleLevel(EleLevel eleLevel) {
		this.eleLevel = eleLevel;
	}
	

}
