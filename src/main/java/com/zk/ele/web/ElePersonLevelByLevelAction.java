/*
 * Grants or revokes one level for many persons and prepares the page that lists a level's persons.
 * addPerson takes explicit personIds or, when that parameter is absent, resolves the persons from
 * deptIds. It adds them one at a time and reports percentage progress through ProcessUtil.
 * delPerson hands removal to EleLevelUtil.immeDelPersonLevel. getPersonBylevel only fills request
 * attributes for the "level" view.
 */
package com.zk.ele.web;

import com.zk.base.util.BaseConstUtil;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.ProcessUtil;
import com.zk.common.web.CrudAction;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.util.EleConstUtil;
import com.zk.ele.util.EleLevelUtil;
import com.zk.pers.biz.impl.PersDepartmentBiz;
import com.zk.pers.util.PersPersonUtil;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 设置电子权限，添加人员
 * 
 */
@Controller
@Scope("prototype")
public class ElePersonLevelByLevelAction extends CrudAction<EleLevel,IEleLevelBiz> {
	private static final Logger logger = Logger.getLogger(ElePersonLevelByLevelAction.class);
	
	/**
	 * 给节点添加人员信息; 节点相当于一个组的概念
	 * 给树上级别授权点击人员添加到右侧列表的方法
	 */
	@LogDB(items = {@LogDBItem(idsNameInReq = "personIds", entityClass = "PersPerson", entityFields={"pin","name"}),
					@LogDBItem(idsNameInReq = "levelId", entityClass = "EleLevel", entityFields={"name"})})
	public String addPerson(){
		// Without a request the reply is "400". Otherwise it is "ok" unless a person below fails.
		if(null != request){
			retStr = "ok";
			String levelId = request.getParameter("levelId");
			String personIds = request.getParameter("personIds");
			// Only a missing personIds parameter falls back to the departments. An empty string
			// skips both the lookup and the loop, leaving the reply "ok".
			if(personIds == null){
				String deptIds = request.getParameter("deptIds");
				// The department business object is fetched from the Spring context by bean name.
				// The "elePerson" argument is passed straight through to getPersonByDept.
				PersDepartmentBiz persDepartmentBiz = (PersDepartmentBiz) ApplicationContextUtil.getContext().getBean("persDepartmentBiz");
				personIds = persDepartmentBiz.getPersonByDept(deptIds, "elePerson");
				
			}
			if(personIds != null && !"".equals(personIds)){
				ProcessUtil processUtil = new ProcessUtil();
				try{
					processUtil.beginProcess("${common_op_startProcessing}<br/>");
					// cutToArray splits the id string into a list. total fixes the denominator for
					// the progress percentage.
					List<String> personArrayIds = PersPersonUtil.cutToArray(personIds);
					int total = personArrayIds.size();
					for(int i = 0; i < personArrayIds.size() ; i++){
						logger.info("exec to " + i + ",Batch processing staff persion ids=:"+personArrayIds.get(i));
						// A person that fails turns the reply into "400", and the others still go.
						try{
							if(biz.addPersonLevel(levelId,personArrayIds.get(i)) != BaseConstUtil.SUCCESS.shortValue()){
								retStr = "400";
							}
						}catch(RuntimeException e){
							retStr = "400";
							logger.error("addPerson with level error", e);
						}
						// Clearing the slot drops this id's reference before System.gc() is
						// requested. The cleared entry is never read again, and size() stays the
						// same.
						personArrayIds.set(i,null);
						System.gc();
						// Each person takes at least one second, so 30 persons take 30 s or more.
						// An InterruptedException here goes to the outer catch.
						Thread.sleep(1000);
						// Percent done is (i+1)/total*100 truncated to an int. For 3 persons,
						// index 0 gives 33, index 1 gives 66 and index 2 gives 100.
						processUtil.setProcess(processUtil.new ProcessBean(0, (int)((i+1)*1.0/total*100)));
					}
					processUtil.finishProcess("${common_progress_finish}");
				}catch(Exception e)
				{
					// An interrupted pause stops the remaining persons; the progress ends and the
					// reply is "400".
					retStr = "400";
					processUtil.finishProcess("${common_op_failed}");
					logger.error("addPerson with level error", e);
				}
				
			}
		}else{
			retStr = "400";
		}
		writerRetResult(retStr,msgStr);
		return null;
	}
	
	/**
	 * 从组里面删除人员
	 */
	@LogDB(items = {@LogDBItem(idsNameInReq = "personIds", entityClass = "PersPerson", entityFields={"pin","name"}),
					@LogDBItem(idsNameInReq = "levelId", entityClass = "EleLevel", entityFields={"name"})})
	public String delPerson() throws Exception {
		try{
			String levelId = request.getParameter("levelId");
			String personIds = request.getParameter("personIds");
						
			// Level id first, person ids second. ElePersonLevelByPersonAction.delLevel calls the
			// same utility with the level ids first and a single person id second.
			EleLevelUtil.immeDelPersonLevel(levelId, personIds);
			
			retStr = "ok";
		}catch(Exception e){
			retStr = "400";
			logger.error("Exception:",e);
		}finally{
			// The reply is written in finally, so it goes out whether or not the removal threw.
			writerRetResult(retStr,msgStr);
		}
		return null;
	}

	/**
	 * 根据组编号获取当前组下所有人员信息 
	 * 给级别授权的人,树上点击级别全部添加到右侧人员列表
	 */
	public String getPersonBylevel() throws Exception {
		String id = request.getParameter("id");
		request.setAttribute("id", id);
		// The view gets the level id as id and EleConstUtil.NO_FILTER_IDS as filterPersonIds.
		// ElePersonLevelByPersonAction sets the same constant under filterLevelIds when no person
		// id is given.
		request.setAttribute("filterPersonIds", EleConstUtil.NO_FILTER_IDS);
		return "level";
	}
}
