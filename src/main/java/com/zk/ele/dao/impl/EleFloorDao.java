/*
 * Elevator floor queries on the generic base DAO. One runs a keyed HQL template and the other a
 * Hibernate Criteria.
 */
package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.IEleFloorDao;
import com.zk.ele.entity.EleFloor;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * 电梯楼层Dao。<br>
 */
@Repository
public class EleFloorDao extends BaseDao<EleFloor> implements IEleFloorDao {
	@Override
	public List<Integer> getIdByFloorId(String floorId) {
		// The template is fetched as HQL and run with find. floorId is spliced into it as plain
		// text.
		String sql = String.format(SQLUtil.getHQL("ele.levelBiz.getIdByFloorId"), floorId);
		return find(sql);
	}

	@Override
	public List<EleFloor> getOfflineMode() {
		Criteria criteria = createCriteria();
		// Keeps only floors whose floorNo is 32 or higher. The bound is passed as a short value.
		criteria.add(Restrictions.ge("floorNo", (short) 32));
		return criteria.list();
	}
}
