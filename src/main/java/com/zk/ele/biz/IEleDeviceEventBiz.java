package com.zk.ele.biz;

import com.zk.bll.biz.IDeviceEventBiz;
import com.zk.ele.entity.EleDeviceEvent;

import java.util.List;

public interface IEleDeviceEventBiz extends IDeviceEventBiz<EleDeviceEvent> {

    /**
     * Takes the sync-to-all-devices flag as a separate argument next to the event object; when it
     * is not empty, the name and level go to the events of the same number on every device.
     */
    public void edit(EleDeviceEvent deviceEvt, String syncAllDevice);

	/**
	 * 获取所有有跟踪的联动事件
	 */
	public List<Object[]> getGlobalLinkTriggerEvent();

}
