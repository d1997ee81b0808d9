package com.zk.ele.biz.api;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.entity.EleTransaction;

import java.util.List;

/**
 * EleTransaction业务接口
 * @ClassName: IEleTransactionApiBiz 
 */
public interface IEleTransactionApiBiz  extends IBaseBiz<EleTransaction>{
	
	/**
	 * 获取实时事件列表
	 * @throws Exception 
	 */
	List<EleTransaction> getRTEventList(String clientId) throws Exception ;
}
