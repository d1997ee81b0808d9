/*
 * Declares person operations beyond the generic base: resolving pins to one id string, and adding
 * or immediately deleting levels for persons, each returning an int.
 */
package com.zk.ele.biz.api;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.entity.ElePerson;

/**
 * ElePerson业务接口
 * @ClassName: IElePersonApiBiz 
 */
public interface IElePersonApiBiz extends IBaseBiz<ElePerson>  {
	
	public String getPersonId(String pins) throws Exception;
	
	public int  addPersonLevel(String levelIds, String personIds) throws Exception; 
	
	public int immeDelPersonLevel(String levelIds, String personIds) throws Exception ;
}
