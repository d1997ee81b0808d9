/*
 * Runs ElePerson queries from named HQL templates that SQLUtil returns and String.format fills in,
 * and runs one raw SQL insert that seeds ele_person from pers_person. Query execution comes from
 * the inherited PersonDao helpers.
 */
package com.zk.ele.dao.impl;

import com.zk.bll.dao.impl.PersonDao;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.IElePersonDao;
import com.zk.ele.entity.ElePerson;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * ElePerson数据访问层
 */
@Repository
public class ElePersonDao extends PersonDao<ElePerson> implements IElePersonDao{

	@Override
	public List<Object[]> getPersonPinAndPersonIdByParam(String param, String personParamStr) {
		String hql = SQLUtil.getHQL("ele.levelBiz.getPersonPinAndPersonIdByParam");
		// Both strings go into the template's format slots exactly as given, so they must already
		// be valid HQL text.
		hql = String.format(hql, param, personParamStr);
		return this.find(hql);
	}

	@Override
	public List<Integer> getIdByPersPersonId(String persPersonIds) {
		String hql = SQLUtil.getHQL("ele.levelBiz.getIdByPersPersonId");
		hql = String.format(hql,persPersonIds);
		return this.find(hql);
	}

	@Override
	public List<Integer> getEleLevelIdByElePersonId(String elePersonIds) {
		String hql = SQLUtil.getHQL("ele.levelBiz.getEleLevelIdByElePersonId");
		hql = String.format(hql,elePersonIds);
		return this.find(hql);
	}

    @Override
    public void copyPersPersonToEle() {
        // The statement has no filter, so it copies every pers_person id and sets the three flag
        // columns to 0 for each one.
        String sql = "insert into ele_person (id, is_set_valid_time, disabled, super_auth) select id, 0, 0, 0 from pers_person";
        this.excuteSQL(sql);
    }

}
