/*
 * Grants or revokes levels for a whole department and lists the levels a department holds. Each
 * action reads request parameters and hands the work to biz, the business object typed by the
 * parent class. It then answers through the parent's writerRetResult or writerRetData. The stored
 * change is always made before the optional push to devices, and that push runs only when
 * immeUpdate is non-blank.
 */
package com.zk.ele.web;

import com.google.gson.Gson;
import com.zk.bll.web.PersonLevelByDeptAction;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.ele.biz.IEleLevelDeptBiz;
import com.zk.ele.entity.EleLevelDept;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 通过部门来设置电子等级,即给部门添加人员的电子权限信息<br/>
 * 点击部门树，授权电子楼层给人也是这个类
 * 
 */
@Controller
@Scope("prototype")
public class ElePersonLevelByDeptAction extends PersonLevelByDeptAction<EleLevelDept, IEleLevelDeptBiz>{

	/**
	 * 批量给部门下的所有人员添加电子权限; <br/>
	 * 给带人员权限的部门树授权时的方法  <br/>
	 * 传了immeUpdate时立即下发指令  <br/>
	 */
	@LogDB(items = {@LogDBItem(idsNameInReq = "deptId", entityClass = "PersDepartment", entityFields={"name"}),
				@LogDBItem(idsNameInReq = "addEleLevelIds", entityClass = "EleLevel", entityFields={"name"})})
	public void addLevel(){
		String deptId = request.getParameter("deptId");
		String addEleLevelIds = request.getParameter("addEleLevelIds");
		String immeUpdate = request.getParameter("immeUpdate");
		// A blank deptId skips all work, but the reply is still "ok". addEleLevelIds is passed on
		// as given, so it may be null or blank.
		if(StringUtils.isNotBlank(deptId)){
			//1,根据部门给人员附加部门,并更新数据库
			//部门下所有人员都附加上有指定的电子权限
			biz.mergeDeptLevel(deptId, addEleLevelIds);
			//2,立即给人员下发指令
			if(StringUtils.isNotBlank(immeUpdate)) {
				biz.immeUpdateDeptLevel(deptId, addEleLevelIds);
			}
		}
		
		retStr = "ok";
		writerRetResult(retStr,msgStr);
	}
	
	/**
	 * 删除部门的电子权限
	 * 
	 */
	@LogDB(items = {@LogDBItem(idsNameInReq = "deptId", entityClass = "PersDepartment", entityFields={"name"}),
				@LogDBItem(idsNameInReq = "levelIds", entityClass = "EleLevel", entityFields={"name"})})
	public void delLevel(){
		String deptId = request.getParameter("deptId");
		String levelIds = request.getParameter("levelIds");
		String immeUpdate = request.getParameter("immeUpdate");
		
		// Both ids must be non-blank. Otherwise nothing changes and the reply is still "ok".
		if(StringUtils.isNotBlank(deptId) && StringUtils.isNotBlank(levelIds)){
			//1,更新数据库; 根据部门方法
			biz.delDeptLevel(levelIds,deptId);
			//2,立即下发删除指令
			if(StringUtils.isNotBlank(immeUpdate)) {
				// The argument order is the reverse of delDeptLevel above: here the department id
				// comes first and the level ids second.
				biz.immeDelDeptLevel(deptId,levelIds);
			}
			
		}
		retStr = "ok";
		writerRetResult(retStr,msgStr);
	}
	
	/**
	 * 根据部门编号查询出电子权限信息
	 */
	public void getLevelListByDept(){
		String deptId = request.getParameter("deptId");
		// With a blank deptId this method writes nothing at all to the response.
		if(StringUtils.isNotBlank(deptId)){
			// Integer.valueOf throws NumberFormatException for a non-numeric deptId. Rows that
			// share a level id collapse into one map entry.
			List<EleLevelDept> levelDepts = biz.findBy("deptId", Integer.valueOf(deptId));
			Map<Integer,String> levelNameMap = new HashMap<Integer,String>();
			for(EleLevelDept levelDept : levelDepts){
				levelNameMap.put(levelDept.getLevel().getId(), levelDept.getLevel().getName());
			}
			Gson gson = new Gson();
			// Gson writes the Integer keys as JSON strings, so level 3 named Lobby comes out as
			// {"3":"Lobby"}.
			writerRetData("ok",msgStr,gson.toJson(levelNameMap));
		}
	}
}
