/*
 * Spring component marked with SameSuperClassAnnotation whose device-removal callback accepts
 * serial numbers and does nothing with them.
 */
package com.zk.ele.innerinvoke.api;

import com.zk.api.innerinvoke.EleInnerInvokeApiAbstract;
import com.zk.common.aop.annotation.SameSuperClassAnnotation;

import java.util.List;

import org.springframework.stereotype.Component;

@SameSuperClassAnnotation
@Component
public class EleInnerInvokeApi extends EleInnerInvokeApiAbstract{

	@Override
	public void delEleDevice(List<String> devSnList) {
		
	}
	
}
