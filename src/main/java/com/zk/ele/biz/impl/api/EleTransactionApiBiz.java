/*
 * Transaction API service whose one method passes a client id to the real-time monitor service and
 * returns its event list. Everything else comes from the generic base service over the transaction
 * API DAO.
 */
package com.zk.ele.biz.impl.api;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.ele.biz.IEleRTMonitorBiz;
import com.zk.ele.biz.api.IEleTransactionApiBiz;
import com.zk.ele.dao.api.IEleTransactionApiDao;
import com.zk.ele.entity.EleTransaction;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EleTransactionApiBiz extends BaseBiz<EleTransaction, IEleTransactionApiDao>
		implements IEleTransactionApiBiz {
	@Autowired
	private IEleRTMonitorBiz eleRTMonitorBiz;

	@Override
	public List<EleTransaction> getRTEventList(String clientId) throws Exception {
		return eleRTMonitorBiz.getRTEventList(clientId);
	}

}
