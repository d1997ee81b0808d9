/*
 * Serves alarm event records: paged listing, bulk delete, spreadsheet export and a filter-field
 * tree. Every entry point appends connectHql, so all of them work on the same event-number range.
 * The list and the export can also narrow by a comma-separated set of event names taken from the
 * request.
 */
package com.zk.ele.web;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.entity.Transaction;
import com.zk.bll.web.TransactionAction;
import com.zk.common.aop.annotation.LogProp;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.ExportUtil;
import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

/**
 * 告警事件记录Action
 */
@Controller
@Scope("prototype")
public class EleAlarmTransactionAction extends TransactionAction<EleTransaction, IEleTransactionBiz>{
	private static final Logger logger = Logger.getLogger(EleAlarmTransactionAction.class);
	private static final long serialVersionUID = 1L;
	private EleTransaction eleTransaction =  new EleTransaction();
	
	/**
	 * 功能描述:每次请求都会携带,加入到查询语句中
	 */
	private static final String connectHql = " and (e.eventNo>=20 and e.eventNo<200 OR e.eventNo>=500)";
	
	
	/**
	 * 获取所有记录
	 */
	@Override
	public String getAll() {
		try{
			// When the client gives no sort, the newest events come first.
			if("".equals(pager.getOrderBy())){
				pager.setOrderBy("eventTime");
				pager.setOrderType("desc");
			}
			//记录过滤类别,将语句拼接到HQL里
			pager.putConnectHql(connectHql);
			
			String eventNames = request.getParameter("eventName");
			if(Validator.isNotNull(eventNames)){
				// For eventName=A,B the request gives the bound parameter list [A, B].
				pager.putConnectHql(" and e.eventName in(:eventNames) ", "eventNames", Arrays.asList(eventNames.split(",")));
			}
			
			//执行
			long startTime = System.currentTimeMillis();
			// The base class queries with entity, so this request-bound filter object must be set
			// before super.getAll().
			entity = eleTransaction;
			super.getAll();
			if(EnvironmentUtil.isDevMode()){//分析sql取记录需要的时间
				logger.info("EleAlarmTransaction---Time Cost : [" + (System.currentTimeMillis() - startTime) + "] Millisecond");
			}
		}catch (Exception e) {
			logger.error("Exception:", e);
		}
		
		return null;
	}
	
	/**
	 * 清空所有记录
	 */
	@LogProp
	public String clearData(){
		try{
			// The HQL template's format placeholder is filled with connectHql, so the delete
			// covers only the alarm range. retStr becomes "ok" on success and "400" on any
			// exception.
			biz.excuteHql(String.format(SQLUtil.getHQL("ele.alarmTransactionAction.delTransDataByParam"),connectHql));
			retStr ="ok";
		}catch(Exception e){
			retStr ="400";
			logger.error("Exception:", e);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	/**
	 * 导出表格
	 * @return
	 * @throws Exception
	 */
	@LogProp
	public String export() throws Exception{
		try {
			String queryConditions = request.getParameter("queryConditions");
			String hql = String.format(SQLUtil.getHQL("ele.transactionAction.getTransDataByParam"),connectHql);
			hql += AuthPermUtil.getFilterHqlByUser(EleTransaction.class, "e");
			hql += connectHql;
			// A default sort by eventTime descending is added only when the conditions contain no
			// "sort" text at all.
			if(!queryConditions.contains("sort")){
				queryConditions += "&sortName=eventTime&sortOrder=desc";
			}
			List<String> params = new ArrayList<String>();
			
			// The eventName condition is cut out of queryConditions and turned into an IN clause,
			// so ExportUtil.packageHQL never sees it. Example: "a=1&eventName=x,y&b=2" gives index
			// 4 and end 17, leaves "a=1&b=2", and appends " and e.eventName in ('x','y')".
			int index = queryConditions.indexOf("eventName=");
			if (index != -1) {
				// the filter may be the last condition, with no '&' after it
				int end = queryConditions.indexOf("&", index);
				end = end == -1 ? queryConditions.length() : end;
				String eventNames = queryConditions.substring(index, end);
				// Math.min keeps the substring start in range when the filter is last. For
				// "a=1&eventName=x" the end is 15 and the start becomes 15, leaving "a=1&".
				queryConditions = queryConditions.substring(0, index)
						+ queryConditions.substring(Math.min(end + 1, queryConditions.length()));
				// 组装参数
				String[] eventNamesArr = eventNames.split("=");
				// 值分割成数组; an empty value filters nothing
				String[] eventNamesVal = eventNamesArr.length > 1 ? eventNamesArr[1].split(",") : new String[0];
				if (eventNamesVal.length > 0) {
					// 追加hql
					hql += " and e.eventName in (";
					for (int i = 0; i < eventNamesVal.length; i++) {
						// Each value is wrapped in single quotes with any embedded quote doubled.
						// The trailing comma is then replaced by the closing parenthesis.
						hql += "'" + eventNamesVal[i].replace("'", "''") + "',";
					}
					hql = hql.substring(0, hql.length() - 1) + ")";
				}
			}

			hql = ExportUtil.packageHQL(queryConditions, params, hql);
			List<?> eleTransactionList = getDataSource(hql);
			List<Transaction> eleListForReport = analiz(eleTransactionList ,request);
			
			Map<String, String> map = new HashMap<String, String>();
			// Maps the eventTime column to the "dateLong" format key for exportNew.
			map.put("eventTime", "dateLong");
			
			return exportNew(eleListForReport, map, null, null);
			
		} catch (Exception e) {
			// Sets exportResult to 2 before rethrowing, wrapped, so that the failure is recorded.
			exportResult = 2;
			throw new RuntimeException(e);
		}
	}
	/**
	 * 获取筛选字段树JSON数据
	 */
	public String getFieldTreeJson(){
		try{
			String filterField =request.getParameter("filterField");
			// Sends the tree built for the requested field, limited to the alarm range, straight
			// to the response.
			printWriter(biz.createFieldJsonTree(connectHql, filterField, null));
		}catch(Exception e){
			logger.error("Exception:", e);
		}
		return null;
	}
	
	public void setEleTransaction(EleTransaction eleTransaction) {
		this.eleTransaction = eleTransaction;
	}

	public EleTransaction getEleTransaction() {
		return eleTransaction;
	}
	
}
