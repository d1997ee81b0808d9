/*
 * Resolves ElePerson data for a list of pins with one HQL template from SQLUtil.
 */
package com.zk.ele.dao.impl.api;

import com.zk.common.dao.generic.BaseDao;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.api.IElePersonApiDao;
import com.zk.ele.entity.ElePerson;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * ElePerson接口数据访问层
 */
@Repository
public class ElePersonApiDao extends BaseDao<ElePerson> implements IElePersonApiDao{
	
	@Override
	public List<?> getPersonId(List<String> pinList) {
		// pinList is bound to the named parameter "list"; the element type of the result depends
		// on the template's select.
		return this.findByNamedParams(SQLUtil.getHQL("ele.eleResourceApi.getPersonId"),"list",pinList);
	}
	
}
