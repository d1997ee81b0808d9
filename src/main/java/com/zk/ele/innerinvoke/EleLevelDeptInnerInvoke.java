/*
 * Elevator variant of the shared level–department inner-invoke. Spring injects the elevator
 * level-department business service into the inherited levelDeptBiz field, and deletion by ids is
 * passed unchanged to the parent.
 */
package com.zk.ele.innerinvoke;

import com.zk.bll.innerinvoke.LevelDeptInnerInvoke;
import com.zk.ele.biz.IEleLevelDeptBiz;
import com.zk.pers.entity.PersDepartment;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EleLevelDeptInnerInvoke extends LevelDeptInnerInvoke {

	/**
	 * 设置业务接口
	 * @param eleLevelDeptBiz
	 */
	@Autowired
	public void setLevelDeptBiz(IEleLevelDeptBiz eleLevelDeptBiz){
		// The service is stored in the inherited field, not a local one, so that inherited code
		// can see it.
		this.levelDeptBiz = eleLevelDeptBiz;
	}
	
	/**
	 * 按ID删除
	 * @param ids
	 */
	@Override
	public void delByIds(String[] ids){
		super.delByIds(ids);
	}
	
	/**
	 * 保存和修改
	 * @param persDepartment
	 */
	public void saveAndEditDept(PersDepartment persDepartment){
	}

}
