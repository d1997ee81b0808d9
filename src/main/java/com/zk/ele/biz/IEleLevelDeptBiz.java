package com.zk.ele.biz;

import com.zk.bll.biz.ILevelDeptBiz;
import com.zk.ele.entity.EleLevelDept;

/**
 * Department levels. immeUpateDeptLevel takes the previous level id, and immeDelDeptLevel takes
 * the level to remove. Both pass ids as strings.
 */
public interface IEleLevelDeptBiz extends ILevelDeptBiz<EleLevelDept> {

	/**
	 * <p>
	 * immeUpateDeptLevel(更新部门组立即)
	 * </p>
	 * 
	 * @param deptId
	 * @param oldLevelId
	 * @return void
	 */
	public void immeUpateDeptLevel(String deptId, String oldLevelId);

	/**
	 * <p>
	 * immeDelDeptLevel(立即删除部门组)
	 * </p>
	 * 
	 * @param deptId
	 * @param levelId
	 */
	public void immeDelDeptLevel(String deptId, String levelId);

}
