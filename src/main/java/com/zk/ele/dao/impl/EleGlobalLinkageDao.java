/*
 * Maintains the persons attached to global linkage records using native SQL templates looked up by
 * key. Each template is filled with String.format and run through the inherited excuteSQL,
 * countBySql or findBySQL. Id arguments are strings inserted directly into the SQL text, so
 * arguments that carry several ids are comma-separated lists such as "4,9".
 */
package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.IEleGlobalLinkageDao;
import com.zk.ele.entity.EleGlobalLinkage;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 电梯全局联动Dao。<br>
 */
@Repository
public class EleGlobalLinkageDao extends BaseDao<EleGlobalLinkage> implements IEleGlobalLinkageDao {
	@Override
	public void delPersonByLinkId(Integer linkId) {
		// linkId is the only placeholder value, so every person row matched by the template for
		// that linkage is removed.
		excuteSQL(String.format(SQLUtil.getSQL("ele.globalLinkageDao.delLinkPersonById"), linkId));
	}

	@Override
	public Integer getPersonIdCountByLinkIdAndPersonId(String linkId, String personId) {
		// linkId fills the first placeholder and personId the second. The result is the count from
		// countBySql, not the rows themselves.
		return countBySql(String.format(SQLUtil.getSQL("ele.globalLinkageDao.getPersonIdByLinkIdAndPersonId"), linkId, personId));
	}

	@Override
	public List<Integer> getPersonIdByLinkId(String linkId) {
		return findBySQL(String.format(SQLUtil.getSQL("ele.globalLinkageDao.getPersonIdByLinkId"), linkId));
	}

	@Override
	public void delPersonByLinkIdAndPersId(String linkId, String personIds) {
		// Both arguments are inserted as text, linkId first, so personIds may list several ids to
		// remove in one statement.
		excuteSQL(String.format(SQLUtil.getSQL("ele.globalLinkageDao.delPersonByLinkage"), linkId, personIds));
	}

	@Override
	public void delPersonByIds(String ids) {
		excuteSQL(String.format(SQLUtil.getSQL("ele.globalLinkageDao.delPersonByPersonIds"), ids));
	}
}
