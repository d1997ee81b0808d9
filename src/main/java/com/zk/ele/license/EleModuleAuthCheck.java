/*
 * Reports elevator module licensing: always enabled, identified as SystemModule.ELE, with its
 * controlled count taken from eleDeviceLicenseBiz for the configured device mode.
 */
package com.zk.ele.license;

import com.zk.common.guard.annotation.InmutableClassSign;
import com.zk.common.guard.auth.IModuleAuthDefault;
import com.zk.common.guard.license.bean.SystemModule;
import com.zk.common.util.PropertiesUtil;
import com.zk.ele.biz.impl.EleDeviceLicenseBiz;

import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@InmutableClassSign(module="ele")
public class EleModuleAuthCheck implements IModuleAuthDefault {
	@Autowired
	private EleDeviceLicenseBiz eleDeviceLicenseBiz;
	public boolean enable(){
		return true;
	}
	public SystemModule module() {
		return SystemModule.ELE;
	}

	public int controlCount() {
		Properties appConfig = PropertiesUtil.getProperties();
		// Falls back to "1" when ele.deviceMode is not set.
		String deviceMode = appConfig.getProperty("ele.deviceMode","1");
		return eleDeviceLicenseBiz.getBeforeLicensedCount(deviceMode);
	}
}
