/*
 * Looks up EleDevice data by reading HQL templates by key from SQLUtil and running them with
 * BaseDao helpers. The id lookup uses positional formatting, the all-level query loads entities,
 * and the serial-number lookup binds a named list parameter.
 */
package com.zk.ele.dao.impl.api;

import com.zk.common.dao.generic.BaseDao;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.api.IEleDeviceApiDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * EleDevice数据访问层
 */
@Repository
public class EleDeviceApiDao extends BaseDao<EleDevice> implements IEleDeviceApiDao{
	@Override
	public List<String> getSnById(String ids) {
		String hql = SQLUtil.getHQL("ele.eleInnerInvokeApi.getSnByIds");
		// ids is written into the template's single format slot as given.
		hql = String.format(hql, ids);
		return this.find(hql);
	}

	@Override
	public List<EleDevice> getDevByAllLevel() {
		String hql = SQLUtil.getHQL("ele.levelBiz.getDevByAllLevelScope");
		return this.findEntity(hql);
	}

	@Override
	public List<EleFloor> getFloorReaderLevelBySnScope(List<String> devSNList) {
	    // devSNList is bound to the template's named parameter "list", so the serial numbers are
	    // passed as a collection rather than written into the query text.
	    return this.findByNamedParams(SQLUtil.getHQL("ele.levelBiz.getDoorReaderLevelBySnScope"),"list", devSNList);
	}
	
}
