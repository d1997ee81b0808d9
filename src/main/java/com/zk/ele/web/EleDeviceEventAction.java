/*
 * Lists and edits per-device event settings by delegating to the generic device-event action. It
 * binds eleEvent from the request for both the list filter and the edit form.
 */
package com.zk.ele.web;

import com.zk.bll.web.DeviceEventAction;
import com.zk.common.aop.annotation.LogDB;
import com.zk.common.aop.annotation.LogDBItem;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.entity.EleDeviceEvent;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 设备事件Action
 */
@Controller
@Scope("prototype")
public class EleDeviceEventAction extends DeviceEventAction<EleDeviceEvent, IEleDeviceEventBiz>{

	/**
	 * 功能描述:默认的设备事件对象，通过Get/Set方法注入，列表与表单共用
	 */
	
	private EleDeviceEvent eleEvent =  new EleDeviceEvent();

	@Override
	public String getAll() {

		if("".equals(pager.getOrderBy())){
			// The default ordering groups rows by device and then by event number.
			pager.setOrderBy("device.id,eventNo");
		}
		// Must be assigned before super.getAll(), which queries through entity.
		entity = eleEvent;
		super.getAll();
		return null;
	}

	/**
	 * 编辑设备事件
	 */
	@LogDB(items=@LogDBItem(idsNameInReq="eleEvent.device.id", entityClass="EleDevice",entityFields="alias"))
	public String edit() {		
		String syncAllDevice = request.getParameter("syncAllDevice");
		// The raw syncAllDevice parameter string is handed to the service unparsed, and the
		// service decides how it applies.
		biz.edit(eleEvent, syncAllDevice);
		writerRetResult(retStr, msgStr);		
		return null;
	}

	/**
	 * 根据ID获取设备事件
	 */
	public String getById() {
		return  super.getById("tempEleEvent");
	}

	public EleDeviceEvent getEleEvent() {
		return eleEvent;
	}
	public void setEleEvent(EleDeviceEvent eleEvent) {
		this.eleEvent = eleEvent;
	}

}
