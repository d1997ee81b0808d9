/*
 * Reads the event definitions offered as global linkage triggers for elevator devices, using one
 * HQL template limited by the current user's permissions.
 */
package com.zk.ele.dao.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.dao.impl.DeviceEventDao;
import com.zk.common.util.ConverterUtil;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.IEleDeviceEventDao;
import com.zk.ele.entity.EleDeviceEvent;
import com.zk.ele.util.EleConstUtil;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 电梯设备事件表Dao。<br>
 */
@Repository
public class EleDeviceEventDao extends DeviceEventDao<EleDeviceEvent> implements IEleDeviceEventDao {
	@Override
	public List<Object[]> getGlobalLinkTriggerEvent() {
		// The placeholders are filled in order: the literal "1,2", then the
		// GLOBAL_LINKAGE_TRIGGER_FILTER entries joined with commas by ConverterUtil, then the
		// permission fragment for alias "e".
		String hql = String.format(SQLUtil.getHQL("ele.globalLinkageAction.getLinkTriggerOptByCommType"), "1,2", ConverterUtil.getSqlParamFromList(EleConstUtil.GLOBAL_LINKAGE_TRIGGER_FILTER, ","), AuthPermUtil.getFilterHqlByUser(
				EleDeviceEvent.class, "e"));
		return find(hql);
	}
}
