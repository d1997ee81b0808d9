package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleGlobalLinkageTrigger;

/**
 * Adds one trigger-name update that finds the trigger by its current name and condition.
 */
public interface IEleGlobalLinkageTriggerDao extends IBaseDao<EleGlobalLinkageTrigger> {

	void updateTriggerNameByParams(String triggerName, String triggerCondName, Short triggerCond);

}
