package com.zk.ele.biz;

import com.zk.bll.biz.IDevMonitorBiz;
import com.zk.ele.entity.EleDevMonitor;

/**
 * <p>
 * Title: IEleDevMonitorBiz
 * </p>
 * <p>
 * Description: 终端监控业务接口
 * </p>
 */
public interface IEleDevMonitorBiz extends IDevMonitorBiz<EleDevMonitor> {

	/**
	 * <p>
	 *    clearCmdCache(清除指令缓存)
	 * </p>
	 * @param  devSn
	 * @return void
	 */
	public void clearCmdCache(String devSn);
}
