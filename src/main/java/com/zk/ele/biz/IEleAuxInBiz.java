/*
 * Ties IAuxInBiz to EleAuxIn and declares no methods of its own.
 */
package com.zk.ele.biz;

import com.zk.bll.biz.IAuxInBiz;
import com.zk.ele.entity.EleAuxIn;

public interface IEleAuxInBiz extends IAuxInBiz<EleAuxIn> {

}
