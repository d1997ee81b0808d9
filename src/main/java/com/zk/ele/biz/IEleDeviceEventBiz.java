package com.zk.ele.biz;

import com.zk.bll.biz.IDeviceEventBiz;
import com.zk.ele.entity.EleDeviceEvent;

import java.util.List;

public interface IEleDeviceEventBiz extends IDeviceEventBiz<EleDeviceEvent> {

    /**
     * Takes the device serial number as a separate argument next to the event object.
     */
    public void edit(EleDeviceEvent deviceEvt, String devSn);

	/**
	 * 获取所有有跟踪的联动事件
	 */
	public List<Object[]> getGlobalLinkTriggerEvent();

}
