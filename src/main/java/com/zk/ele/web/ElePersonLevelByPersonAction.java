/*
 * Grants and revokes levels for a single person and prepares the pages that show or edit a
 * person's levels. addLevel and delLevel read person and level ids from the request. They delegate
 * to biz.immeUpdatePersonLevel or EleLevelUtil.immeDelPersonLevel and answer "400" only when an
 * exception surfaces. getLevelByPerson and setEleParams load an ElePerson through elePersonBiz and
 * put its level set, or ids drawn from it, on the request for their views.
 */
package com.zk.ele.web;

import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.util.Validator;
import com.zk.common.web.CrudAction;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.util.EleConstUtil;
import com.zk.ele.util.EleLevelUtil;

import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 设置人员电子权限信息
 * 
 */
@Controller
@Scope("prototype")
public class ElePersonLevelByPersonAction extends CrudAction<EleLevel,IEleLevelBiz>{
	private static final Logger logger = Logger.getLogger(ElePersonLevelByPersonAction.class);
	
	/**
	 * Injected by Spring. It reads ElePerson records, whose level sets feed getLevelByPerson and
	 * setEleParams.
	 */
	@Autowired
	private IElePersonBiz elePersonBiz;
	
	/**
	 * 给人员添加多个组信息
	 * 同时可删除传入的组信息并立即下发指令
	 */
	@LogDB(items = {@LogDBItem(idsNameInReq = "personId", entityClass = "PersPerson", entityFields={"pin","name"}),
			@LogDBItem(idsNameInReq = "addEleLevelIds", entityClass = "EleLevel", entityFields={"name"})})
	public String addLevel(){
		try{
			String personId = request.getParameter("personId");
			String addEleLevelIds = request.getParameter("addEleLevelIds");
			String delEleLevelIds = request.getParameter("delEleLevelIds");
			
			// A missing or empty personId skips the update but still answers "ok". addEleLevelIds
			// and delEleLevelIds are passed through as given, possibly null.
			if(personId != null && !"".equals(personId)){
				biz.immeUpdatePersonLevel(personId, addEleLevelIds, delEleLevelIds);
			}
			retStr = "ok";
		}catch(Exception e){
			retStr = "400";
			logger.error("Exception:",e);
		}
		writerRetResult(retStr,  msgStr);
		return null;
	}
	
	/**
	 * 给人移除电子权限
	 * 给人员授权页面-->点具体机器 ;解除授权
	 */
	@LogDB(items = {@LogDBItem(idsNameInReq = "personId", entityClass = "PersPerson", entityFields={"pin","name"}),
					@LogDBItem(idsNameInReq = "levelIds", entityClass = "EleLevel", entityFields={"name"})})
	public String delLevel(){
		try{
			String personId = request.getParameter("personId");
			String levelIds = request.getParameter("levelIds");
			// Only null parameters are skipped. Empty strings still reach immeDelPersonLevel.
			if(personId != null && levelIds != null){
				// Level ids go first and the person id second.
				EleLevelUtil.immeDelPersonLevel(levelIds, personId);
			}
			retStr = "ok";
		}catch(Exception e){
			retStr = "400";
			logger.error("Exception:",e);
		}
		writerRetResult(retStr,msgStr);
		return null;
	}
	
	/**
	 * 根据人员ID获取人员的组信息
	 */
	public String getLevelByPerson() throws Exception {
		try{
		 	String id = request.getParameter("id");
				request.setAttribute("id", id);
				// A missing or empty id means no person: the no-filter constant is set and
				// personId is left unset.
				if("".equals(request.getParameter("id")) || request.getParameter("id") == null){
				request.setAttribute("filterLevelIds", EleConstUtil.NO_FILTER_IDS);//过滤的所有
			}
			else{
				id = request.getParameter("id");
				request.setAttribute("personId", id);
				// A non-numeric id makes parseInt throw, and a missing record makes the next line
				// throw. Both land in the catch, which logs the error and still returns "person",
				// possibly without filterLevelIds.
				ElePerson elePerson = elePersonBiz.get((Integer.parseInt(id)));
				Set<EleLevel> eleLevelSet =  elePerson.getEleLevelSet();
				String filterLevelIds = "";
				if(eleLevelSet.size() > 0){
					for(EleLevel level : eleLevelSet){
						filterLevelIds += level.getId() + ",";
					}
					// Drops the trailing comma: levels 4 and 7 build "4,7," and become "4,7", in
					// the Set's iteration order. An empty set leaves "".
					filterLevelIds = filterLevelIds.substring(0, filterLevelIds.lastIndexOf(","));
				}
				request.setAttribute("filterLevelIds", filterLevelIds);
			}			
		}catch(Exception e){
			logger.error("Exception:",e);
		}
		return "person";
	}
	
	public String setEleParams(){
		ElePerson tempElePerson = null;
		// Splits on commas, so "5,9" gives two ids and skips the single-person lookup below.
		String[] personIds = request.getParameter("ids").split(",");
		
		request.setAttribute("ids", personIds);
		// Only a single selected id is looked up. With several ids, neither tempElePerson nor
		// tempList is set.
		if(Validator.isNotNull(personIds) && personIds.length == 1){
			tempElePerson = elePersonBiz.get(Integer.parseInt(personIds[0]));
			request.setAttribute("tempElePerson", tempElePerson);
			request.setAttribute("editPage", "");
			if(tempElePerson != null){
				Set<EleLevel> tempList = tempElePerson.getEleLevelSet();
				request.setAttribute("tempList", tempList);
			}else
			{
				// A person id with no ElePerson record is only logged, and the page still opens
				// without tempList.
				logger.error("per_person ele_person data not sync");
			}
		}
		// Every path sets editPage to "true", overriding the empty value set in the single-person
		// branch.
		request.setAttribute("editPage", "true");
		return "editElePersonPage";
	}
}
