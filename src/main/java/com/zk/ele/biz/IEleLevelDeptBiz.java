package com.zk.ele.biz;

import com.zk.bll.biz.ILevelDeptBiz;
import com.zk.ele.entity.EleLevelDept;

/**
 * Department levels. immeUpdateDeptLevel takes the level ids to add, and immeDelDeptLevel takes
 * the levels to remove. Both pass ids as strings.
 */
public interface IEleLevelDeptBiz extends ILevelDeptBiz<EleLevelDept> {

	/**
	 * <p>
	 * immeUpdateDeptLevel(更新部门组立即)
	 * </p>
	 * 
	 * @param deptId
	 * @param addEleLevelIds
	 * @return void
	 */
	public void immeUpdateDeptLevel(String deptId, String addEleLevelIds);

	/**
	 * <p>
	 * immeDelDeptLevel(立即删除部门组)
	 * </p>
	 * 
	 * @param deptId
	 * @param levelIds
	 */
	public void immeDelDeptLevel(String deptId, String levelIds);

}
