/*
 * Ties IDeviceOptionBiz to EleDeviceOption and declares no methods of its own.
 */
package com.zk.ele.biz;

import com.zk.bll.biz.IDeviceOptionBiz;
import com.zk.ele.entity.EleDeviceOption;

public interface IEleDeviceOptionBiz extends IDeviceOptionBiz<EleDeviceOption> {

}
