/*
 * Renames a global linkage trigger that is located by its current condition name and condition
 * code.
 */
package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.IEleGlobalLinkageTriggerDao;
import com.zk.ele.entity.EleGlobalLinkageTrigger;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 全局联动触发器Dao。<br>
 */
@Repository
public class EleGlobalLinkageTriggerDao extends BaseDao<EleGlobalLinkageTrigger> implements IEleGlobalLinkageTriggerDao {
	@Override
	public void updateTriggerNameByParams(String triggerName, String triggerCondName, Short triggerCond) {
		// findBy pairs the two arrays by position, so both triggerCondName and triggerCond must
		// match.
		List<EleGlobalLinkageTrigger> globalLinkageTriggerList = findBy(new String[] { "triggerCondName", "triggerCond" }, new Object[] { triggerCondName, triggerCond });
		EleGlobalLinkageTrigger globalLinkageTrigger = null;
		// If several triggers match, only the first is renamed. If none match, the call does
		// nothing.
		if (globalLinkageTriggerList.size() > 0) {
			globalLinkageTrigger = globalLinkageTriggerList.get(0);
			globalLinkageTrigger.setTriggerCondName(triggerName);
			// merge writes the changed name back to the stored entity.
			merge(globalLinkageTrigger);
		}
	}
}
