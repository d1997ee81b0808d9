/*
 * Changes the levels of every person in a department. immeUpdateDeptLevel fetches the department's
 * person ids, adds the given levels one element of the cut id list at a time through the level
 * service, and reports progress. immeDelDeptLevel hands the same person ids to EleLevelUtil for
 * removal. The inherited base logic uses the level service set through setLevelBiz.
 */
package com.zk.ele.biz.impl;

import com.zk.bll.biz.impl.LevelDeptBiz;
import com.zk.common.util.ProcessUtil;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IEleLevelDeptBiz;
import com.zk.ele.dao.IEleLevelDeptDao;
import com.zk.ele.entity.EleLevelDept;
import com.zk.ele.util.EleLevelUtil;
import com.zk.pers.biz.IPersDepartmentBiz;
import com.zk.pers.util.PersPersonUtil;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 梯控部门等级biz
 */
@Service
public class EleLevelDeptBiz extends LevelDeptBiz<EleLevelDept,IEleLevelDeptDao> 
										implements IEleLevelDeptBiz{
	
	private static Logger logger = Logger.getLogger(EleLevelDeptBiz.class);
	
	/**
	 * Fills the inherited levelBiz field. The separate eleLevelBiz field below is also injected
	 * with IEleLevelBiz, for this class's own calls.
	 */
	@Autowired
	public void setLevelBiz(IEleLevelBiz eleLevelBiz){
		levelBiz = eleLevelBiz;
	}

	@Autowired
	private IPersDepartmentBiz persDepartmentBiz;
	
	@Autowired
	private IEleLevelBiz eleLevelBiz;
	
	/**
	 * 即时更新部门等级（给部门下指定人员新增等级）
	 */
	@Override
	public void immeUpdateDeptLevel(String deptId, String addEleLevelIds){
		String personIds = persDepartmentBiz.getPersonByDept(deptId, "elePerson");
		// Null or empty person ids mean there is no one to update, so no progress is started.
		if(personIds!=null&&!"".equals(personIds)){
			ProcessUtil processUtil = new ProcessUtil();
			try{
				processUtil.beginProcess("${common_op_startProcessing}<br/>");
				List<String> personArrayIds = PersPersonUtil.cutToArray(personIds); 
				int total = personArrayIds.size();
				for(int i = 0;i<personArrayIds.size();i++){		
					logger.info("exec to "+i+",Batch processing staff persion ids=:"+personArrayIds.get(i));
					// Each element of the cut list is passed whole as the person-ids argument.
					eleLevelBiz.addPersonLevel(addEleLevelIds, personArrayIds.get(i));
					// The processed element is cleared, then a gc request and a one-second pause
					// follow before the progress update.
					personArrayIds.set(i, null);
					System.gc();
					Thread.sleep(1000);
					// Progress is the share of elements done. For example, index 1 of 4 elements
					// gives (2/4)*100 = 50.
					processUtil.setProcess(processUtil.new ProcessBean(0, (int)(((i+1)*1.0/total)*100)));	
				}
				processUtil.finishProcess("${common_progress_finish}");
			}catch(Exception e){
				// The persons are added in one transaction, so a failure or an interrupt stops the
				// rest: the progress ends, the interrupt is kept and the caller gets the error.
				logger.error("addPerson with level error",e);
				processUtil.finishProcess("${common_op_failed}");
				if(e instanceof InterruptedException){
					Thread.currentThread().interrupt();
				}
				throw new RuntimeException(e);
			}
		}
	}
	
	/**
	 * 即时更新部门等级（给部门下人员删除等级）
	 */
	@Override
	public void immeDelDeptLevel(String deptId, String levelIds){
		String personIds = persDepartmentBiz.getPersonByDept(deptId, "elePerson");
		// The person ids go to EleLevelUtil as returned, with no empty check in this method.
		EleLevelUtil.immeDelPersonLevel(levelIds, personIds);
	}

}
