/*
 * Lists transaction records with filters added to the pager's HQL, clears every record, exports
 * filtered records, and reports the card number currently issued for given floors. getAll adds
 * clauses for alarm events, transaction type and event names and then delegates to the parent,
 * using the bound eleTransaction as the entity. The export formats eventTime as "dateLong".
 */
package com.zk.ele.web;

import com.zk.bll.entity.Transaction;
import com.zk.bll.web.TransactionAction;
import com.zk.common.aop.annotation.LogProp;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleTransaction;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope(value = "prototype")
public class EleTransactionAction extends TransactionAction<EleTransaction, IEleTransactionBiz> {

	private EleTransaction eleTransaction = new EleTransaction();
	
	@Override
	public String getAll(){
		// When the client gives no order, the newest events come first.
		if("".equals(pager.getOrderBy())){
			pager.setOrderBy("eventTime");
			pager.setOrderType("desc");
		}
		String alarmEvent = request.getParameter("alarmEvent");
		if(alarmEvent !=null && !"".equals(alarmEvent)){
			// Any non-empty alarmEvent value limits rows to event numbers 20 through 199.
			pager.putConnectHql(" and e.eventNo >=20 and e.eventNo < 200");
		}
		
		String transType = request.getParameter("transType");
		if(transType != null && !"".equals(transType)){
			// transType "1" keeps event numbers up to 255 and "2" keeps those above it; any other
			// value adds no clause.
			if(transType.equals("1")){
				pager.putConnectHql(" and e.eventNo <= 255");  // hql中e.eventNo <= 255
			}else if(transType.equals("2")){
				pager.putConnectHql(" and e.eventNo > 255");
			}
		}
		
		String eventNames = request.getParameter("eventName");
		if(eventNames != null && !"".equals(eventNames)){
			// The comma list is bound as a named collection without trimming, so "a,b" gives
			// ["a","b"] but "a, b" gives ["a"," b"].
			pager.putConnectHql(" and e.eventName in(:eventNames) ", "eventNames", Arrays.asList(eventNames.split(",")));  // hql中e.eventName in(:eventNames)
		}
		entity = eleTransaction;   
		
		return super.getAll();
	}

	@LogProp
	public String clearData() {
		// Deletes every record; no filter is applied.
		biz.deleteAll();
		retStr = "ok";
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	@LogProp
	public String export() throws Exception {
		try {
			String queryConditions = request.getParameter("queryConditions");
			String hql = biz.getTransDataHqlByParam(queryConditions);
			List<?> eleTransactionList = getDataSource(hql);
			List<Transaction> eleListForReport = analiz(eleTransactionList, request);

			Map<String, String> map = new HashMap<String, String>();
			map.put("eventTime", "dateLong");
			
			return exportNew(eleListForReport, map, null, null);
		} catch (Exception e) {
			// exportResult 2 marks the failed export before the exception is rethrown unchecked.
			exportResult = 2;
			throw new RuntimeException(e);
		}
	}
	
	public String getCardNo(){
		JSONObject jsonObj = new JSONObject(); 
		
		try {  
			boolean issuedCardFlag = false;
			String timeNow = request.getParameter("timeNow");
			String floorIds = request.getParameter("floorIds");
			String lastIssuedCardTime = request.getParameter("lastIssuedCardTime");
			
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式 
			String currTime = df.format(new Date());// new Date()为获取当前系统时间
			// Without timeNow, the server's current time in yyyy-MM-dd HH:mm:ss is used.
			if(timeNow==null||"".equals(timeNow)){
				timeNow = currTime;
			}
			
			// Only the first row is used; obj[0] is sent as cardNo and obj[1] as issuedCardTime.
			List<Object[]> issuedCardList = biz.getCurrIssueCardNoByFloorId(timeNow, floorIds);
			if(issuedCardList.size()>0){
				Object[] obj = issuedCardList.get(0);
				List<?> cardList = biz.getIssuedCardNo(obj);
				// When getIssuedCardNo returns rows, no cardNo is sent, and the flag is raised
				// only if obj[1] differs from the client's lastIssuedCardTime; when it returns
				// none, the card number is sent.
				if(cardList.size() > 0){
					if(!lastIssuedCardTime.trim().equals(obj[1].toString().trim())){
						issuedCardFlag = true;
					}
				}else{
					jsonObj.put("cardNo", String.valueOf(obj[0]));
				}
				jsonObj.put("issuedCardTime", String.valueOf(obj[1]));
			}
			jsonObj.put("issuedCardFlag", issuedCardFlag);
			// timeNow is echoed back, including the server-filled default.
			jsonObj.put("timeNow", timeNow);
		} catch (Exception e) {  
			throw new RuntimeException(e);  
		}  
		
		writerRetData(retStr, msgStr, jsonObj);
		return null; 
	}
	

	public EleTransaction getEleTransaction() {
		return eleTransaction;
	}

	public void setEleTransaction(EleTransaction eleTransaction) {
		this.eleTransaction = eleTransaction;
	}

	
}
