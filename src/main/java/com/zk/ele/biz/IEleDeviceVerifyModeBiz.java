/*
 * Ties IDeviceVerifyModeBiz to EleDeviceVerifyMode and declares no methods of its own.
 */
package com.zk.ele.biz;

import com.zk.bll.biz.IDeviceVerifyModeBiz;
import com.zk.ele.entity.EleDeviceVerifyMode;

public interface IEleDeviceVerifyModeBiz extends IDeviceVerifyModeBiz<EleDeviceVerifyMode> {

    
}
