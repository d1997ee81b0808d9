package com.zk.ele.biz.api;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.entity.EleReader;

/**
 * EleReader业务接口
 * @ClassName: IEleReaderApiBiz 
 */
public interface IEleReaderApiBiz  extends IBaseBiz<EleReader>  {
}
