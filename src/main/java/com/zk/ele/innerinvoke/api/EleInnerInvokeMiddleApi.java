/*
 * Converts a device id string to serial numbers through eleDevApiBiz, then passes that list to the
 * injected EleInnerInvokeApiAbstract bean's delEleDevice.
 */
package com.zk.ele.innerinvoke.api;

import com.zk.api.innerinvoke.EleInnerInvokeApiAbstract;
import com.zk.ele.biz.api.IEleDevApiBiz;
import com.zk.ele.innerinvoke.EleInnerInvokeAbstract;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EleInnerInvokeMiddleApi extends EleInnerInvokeAbstract{
	@Autowired
	private EleInnerInvokeApiAbstract eleInnerInvokeApi;
	@Autowired
	private IEleDevApiBiz eleDevApiBiz;
	@Override
	public void delEleDevice(String ids){
		List<String> devSnList = eleDevApiBiz.getSnById(ids);
		eleInnerInvokeApi.delEleDevice(devSnList);
	}
}
