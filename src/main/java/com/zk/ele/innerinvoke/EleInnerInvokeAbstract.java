/*
 * Abstract contract for one cross-module hook: deleting elevator devices given an id string.
 */
package com.zk.ele.innerinvoke;

public abstract class EleInnerInvokeAbstract {	
	/**
	 * 删除设备
	 */
	public abstract void delEleDevice(String ids);
}
