package com.zk.ele.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleGlobalLinkageTrigger;

/**
 * Adds one bulk trigger-name update that takes a string of link ids.
 */
public interface IEleGlobalLinkageTriggerDao extends IBaseDao<EleGlobalLinkageTrigger> {

	void updateTriggerNameByParams(String triggerName, String linkIds, Short triggerType);

}
