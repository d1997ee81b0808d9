package com.zk.ele.dao.api;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.ElePerson;

import java.util.List;

/**
 * 梯控人员API接口Dao。<br>
 */
public interface IElePersonApiDao extends IBaseDao<ElePerson> {
	/**
	 * 根据人员id范围查询出人员信息。<br>
	 * 
	 * @param pinList 人员编号范围列表
	 * @return
	 */
	public List<?> getPersonId(List<String> pinList);
}
