/*
 * Drives the device monitoring screen for the ELE module through the generic monitoring action. It
 * injects the module's device service and clears a device's cached commands when asked by serial
 * number.
 */
package com.zk.ele.web;

import com.zk.bll.web.DevMonitorAction;
import com.zk.common.aop.annotation.LogRequest;
import com.zk.ele.biz.IEleDevMonitorBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.entity.EleDevMonitor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 设备监控Action
 */
@Controller
@Scope("prototype")
public class EleDevMonitorAction extends DevMonitorAction<EleDevMonitor, IEleDevMonitorBiz>{
	
	/**
	 * 功能描述:标识符
	 */
	private String clientId;
	

	/**
	 * 通过注解，把相应的Biz注入到Action层
	 * @param eleDeviceBiz
	 */
	@Autowired
	public void setDeviceBiz(IEleDeviceBiz eleDeviceBiz) {
		// Stores the service in the inherited deviceBiz field, which the base action uses in its
		// place.
		this.deviceBiz = eleDeviceBiz;
	}
	
	/**
	 * 获取设备监控列表
	 * @return
	 * @throws Exception
	 */
	public String getDevMonitorInfo() throws Exception{
		// Passes the module code, the identifier string for the clear-cache operation, and the
		// clientId bound from the request. The base method produces the output, so null is
		// returned.
		super.getDevMonitorInfo("ELE", "ele:EleDevMonitor:clearCmdCache",clientId);
		return null;
	}
	
	/**
	 * 清除设备命令缓存
	 */
	@LogRequest(requestParams="alias")
	public String clearCmdCache(){
		String sn = request.getParameter("sn");
		// Clears the cache for the sn parameter as given, with no check that it is present.
		biz.clearCmdCache(sn);
		msgStr = "${common_devMonitor_clearCmdSuccess}";
		// retStr is not set here, so the inherited value is written along with the success message
		// key.
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
}
