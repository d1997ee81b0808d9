/*
 * Spring component that gives the elevator inner-invoke hook a concrete body; its device deletion
 * does nothing.
 */
package com.zk.ele.innerinvoke;

import com.zk.common.aop.annotation.SameSuperClassAnnotation;

import org.springframework.stereotype.Component;

@Component
@SameSuperClassAnnotation
public class EleInnerInvoke extends EleInnerInvokeAbstract {
	@Override
	public void delEleDevice(String ids) {
	}
}
