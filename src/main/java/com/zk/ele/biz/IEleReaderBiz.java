/*
 * Ties IBaseBiz to EleReader and declares no methods of its own.
 */
package com.zk.ele.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.entity.EleReader;

public interface IEleReaderBiz extends IBaseBiz<EleReader>{

}
