/*
 * Loads EleFloor entities for a caller-supplied id string through one HQL template from SQLUtil.
 */
package com.zk.ele.dao.impl.api;

import com.zk.common.dao.generic.BaseDao;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.api.IEleFloorApiDao;
import com.zk.ele.entity.EleFloor;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * EleFloor数据访问层
 */
@Repository
public class EleFloorApiDao extends BaseDao<EleFloor> implements IEleFloorApiDao{
	
	@SuppressWarnings("unchecked")
    @Override
    public List<EleFloor> getFloorByFloorId(String floorIds) throws Exception {
    	// floorIds is written into the template's single format slot exactly as given, and
    	// findEntity runs the resulting HQL.
    	return findEntity(String.format(SQLUtil.getHQL("ele.floorAction.getFloorByIds"),floorIds));
    }
}
