package com.zk.ele.biz;

import com.zk.common.guard.annotation.InmutableClassSign;

/**
 * Tagged InmutableClassSign for module ele. getBeforeLicensedCount here is keyed by device serial
 * number, unlike the parameterless IEleDeviceBiz version.
 */
@InmutableClassSign(module = "ele")
public interface IEleDeviceLicenseBiz {
	/**
	 * getBeforeLicensedCount(获取未注册设备数量)
	 *   description:
	 * @param  devSn
	 * @throws
	 * @return int
	 */
	public int getBeforeLicensedCount(String devSn);
}
