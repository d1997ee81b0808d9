/*
 * Thin floor service: the CRUD methods come from BaseBiz, and the two extra lookups pass their
 * arguments straight to DAO queries.
 */
package com.zk.ele.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.dao.IEleFloorDao;
import com.zk.ele.entity.EleFloor;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 楼层biz
 */
@Service
public class EleFloorBiz extends BaseBiz<EleFloor,IEleFloorDao> 
							implements IEleFloorBiz{
	@Override
	public List<Integer> getIdByFloorId(String floorIds){
		// floorIds is handed over as one string; any splitting is done by the DAO.
		return dao.getIdByFloorId(floorIds);
		
	}

	@Override
	public List<EleFloor> getOfflineMode() {
		return dao.getOfflineMode();
	}

	

	
}
