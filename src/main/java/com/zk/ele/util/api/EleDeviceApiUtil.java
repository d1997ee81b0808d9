/*
 * Reports whether a device counts as online, based on its real-time state looked up by serial
 * number.
 */
package com.zk.ele.util.api;

import com.zk.bll.bean.DevRTStateBean;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.util.EleMonitorUtil;

import org.apache.log4j.Logger;

/**
 * API设备工具类
 */
public class EleDeviceApiUtil {

	private static final Logger logger = Logger.getLogger(EleDeviceApiUtil.class);

	/**
	 * 判断设备是否在线
	 * @param dev
	 * @return
	 * @throws Exception
	 */
	public static boolean isDevOnline(EleDevice dev) throws Exception{
		// The result stays false unless the state reports connect == 1. Any exception, including a
		// null dev or a null state bean, is logged and swallowed, so failures also read as
		// offline.
		boolean isOnline = false;
		try {
			DevRTStateBean rtStateBean = EleMonitorUtil.getDevRTStateBeanBySn(dev.getSn());
			if(rtStateBean.getConnect() == 1){
				isOnline = true;
			}
		} catch (Exception e) {
			logger.error("exception", e);
		}
		return isOnline;
	}
}
