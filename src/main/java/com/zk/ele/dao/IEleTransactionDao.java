/*
 * Elevator transaction DAO that adds lookups by serial number and event time, by a set of device
 * ids, and by date range. It also adds limited and top event lists and the card numbers issued for
 * floors.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.ITransactionDao;
import com.zk.ele.entity.EleTransaction;

import java.util.Date;
import java.util.List;

public interface IEleTransactionDao extends ITransactionDao<EleTransaction> {

	List<?> getUniqueBySnAndEventTime(String sn, String eventTime);

	String getTransDataHqlByParam(String queryConditions);

	List<Object[]> getCurrIssueCardNoByFloorId(String timeNow, String floorIds);

	List<?> getIssuedCardNo(Object[] params);

	List<EleTransaction> getEleTransactionByLimit(int maxResult);

	List<EleTransaction> getTransactionByDevIdScope(List<Integer> devIds);

	List<Object> findByEventTime(Date startDate, Date endDate);

	List<EleTransaction> getTopEvent();

}
