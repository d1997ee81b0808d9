/*
 * Extends ITransactionBiz for EleTransaction with calls that take device records as JSON or nested
 * string maps, and queries that read stored transactions by device ids, event time range, floor
 * ids or a row limit.
 */
package com.zk.ele.biz;

import com.zk.bll.biz.ITransactionBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleTransaction;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public interface IEleTransactionBiz extends
		ITransactionBiz<EleTransaction> {
	
	void handleRTLog(JSONObject rtLog) throws Exception;
	
	/**
	 * saveEleTransactionHandle(处理数据库)
	 *   description:
	 * @throws Exception
	 * @throws
	 */
	public void saveEleTransactionHandle()throws Exception;

	/**
	 * 通过设备id,事件类型事件点id，获取事件详细信息
	 * @param devId
	 * @param eventPointType
	 * @param eventAddr
	 * @return Map<String, String>
	 */
	Map<String, String> getEventPointInfo(int devId,int eventPointType,int eventAddr);

	public String getTransactionLogTag(JSONObject jo)throws Exception;

	/**
	 * Records arrive as string field maps under outer string keys, with their source device passed
	 * alongside; the result returns as JSON.
	 */
	public JSONObject insertTransRecord(Map<String, Map<String, String>> maps,
			EleDevice dev) throws Exception;

	public String getTransDataHqlByParam(String queryConditions);

	/**
	 * Takes the current time as a string and the floor ids as one string.
	 */
	public List<Object[]> getCurrIssueCardNoByFloorId(String timeNow,String floorIds);

	public List<?> getIssuedCardNo(Object[] object);

    public List<EleTransaction> getEleTransactionByLimit(int limit);

	/**
	 * 获取 曾经的事件触发的 摄像头
	 *
	 * @param devIds 设备id
	 * @return List<EleTransaction>
	 */
	public List<EleTransaction> getTransactionByDevIdScope(List<Integer> devIds);

	public List<Object> findByEventTime(Date eventTimeStart,Date eventTimeEnd);

	List<Integer> getDayEvent();

	JSONArray getTopEvent(JSONArray transData);
	
}
