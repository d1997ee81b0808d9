/*
 * Works on today's transaction records only. Every query it builds appends connectHql filled with
 * the current date, which keeps rows with today's event time and a non-empty pin. getAll pages
 * those rows, clearData deletes them, and export builds its own HQL from request conditions and
 * the user's resource permissions. Before export, analiz replaces ${key} placeholders in
 * description and reader name with session text. getFieldTreeJson lists one chosen field's values
 * as a tree.
 */
package com.zk.ele.web;

import com.zk.auth.util.AuthPermUtil;
import com.zk.common.aop.annotation.LogProp;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.ExportUtil;
import com.zk.common.util.SQLUtil;
import com.zk.common.web.ExportCrudAction;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class EleTransactionTodayAction extends ExportCrudAction<EleTransaction, IEleTransactionBiz> {
	private static final Logger logger = Logger.getLogger(EleTransactionTodayAction.class);
	
	private EleTransaction eleTransaction = new EleTransaction();
	
	/**
	 * Both %s slots receive the same date D, giving events from D 00:00:00 to D 23:59:59.
	 */
	private String connectHql = " and e.eventTime >='%s 00:00:00' and e.eventTime <='%s 23:59:59' and e.pin != ''";
	
	@SuppressWarnings("unchecked")
	@Override
	public String getAll(){
		try {
			if("".equals(pager.getOrderBy())){
				pager.setOrderBy("eventTime");
				pager.setOrderType("desc");
			}
			
			String transType = request.getParameter("transType");
			if(transType != null && !"".equals(transType)){
				if(transType.equals("1")){
					pager.putConnectHql(" and e.eventNo <= 255");  // hql中e.eventNo <= 255
				}else if(transType.equals("2")){
					pager.putConnectHql(" and e.eventNo > 255");
				}
			}
			
			String currentDate = EnvironmentUtil.getCurrentDate();
			// Added after the transType clause, so both limit the page.
			pager.putConnectHql(String.format(connectHql, currentDate, currentDate));
			
			long startTime = System.currentTimeMillis();
			entity = this.eleTransaction;   
			// The parent's return value is discarded and null is returned; exceptions are only
			// logged.
			super.getAll();
			
			if (EnvironmentUtil.isDevMode()) {
				// Timing is logged only in dev mode.
				logger.info("EleTransaction---Time cost : [" + (System.currentTimeMillis() - startTime) + "] Millisecond");
			}

		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		
		return null;
	}
	
	@LogProp
	public String clearData() {
		try {
			String currentDate = EnvironmentUtil.getCurrentDate(); // 获取当前日期
			// The stored delete statement is formatted with today's clause, so only today's
			// records with a pin are deleted.
			biz.excuteHql(String.format(SQLUtil.getHQL("ele.alarmTransactionAction.delTransDataByParam"), String.format(connectHql, currentDate, currentDate)));	
			retStr = "ok";
		} catch (Exception e) {
			retStr = "400";
			logger.error("Exception:", e);
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	
	@LogProp
	public String export() throws Exception {
		try {
			String queryConditions = request.getParameter("queryConditions");
			String hql = SQLUtil.getHQL("ele.transactionAction.getTransDataByParam");  // hql语句
			hql += AuthPermUtil.getFilterHqlByUser(EleTransaction.class, "e");  // 资源权限
			
			// When no sort is given, eventTime descending is appended before packaging; a null
			// queryConditions throws here and ends as "400".
			if(!queryConditions.contains("sort")){
				queryConditions += "&sortName=eventTime&sortOrder=desc";
			}
			List<String> params = new ArrayList<String>();
			// transType is detected by substring in the raw conditions and is added directly to
			// the HQL.
			if (queryConditions.contains("transType=1")) {
				hql += " and e.eventNo <= 255";  // hql中e.eventNo <= 255
			} else if (queryConditions.contains("transType=2")) {
				hql += " and e.eventNo > 255";
			}
			
			String currentDate = EnvironmentUtil.getCurrentDate(); // 获取当前日期
			hql += String.format(connectHql, currentDate, currentDate);
			// Strips "&transType=" followed by a single digit before ExportUtil.packageHQL sees
			// the conditions.
			queryConditions = queryConditions.replaceAll("&transType=\\d\\b", "");
			
			hql = ExportUtil.packageHQL(queryConditions, params, hql);
			
			// Appended only when packageHQL added no order by.
			if (!hql.contains("order by")) {  // hql语句默认按照时间降序排
				hql += " order by e.eventTime desc";
			}
			
			if (EnvironmentUtil.isDevMode()) {
				System.out.println(hql);
			}
			
			List<?> eleTransactionList = getDataSource(hql);
			
			List<EleTransaction> eleListForReport = analiz(eleTransactionList, request);
					
			Map<String, String> map = new HashMap<String, String>();
			map.put("eventTime", "dateLong");
			
			Map<String, List<String>> convertContent =new HashMap<String, List<String>>();
			List<String> value=new ArrayList<String>();
			// readerName cells are mapped by these key=value pairs, with 0, 1 and 2 becoming the
			// session's in, out and other texts.
			value.add("0="+(String)request.getSession().getAttribute("common_in"));
			value.add("1="+(String)request.getSession().getAttribute("common_out"));
			value.add("2="+(String)request.getSession().getAttribute("common_other"));
			value.add(" = ");
			convertContent.put("readerName", value);
			
			return exportNew(eleListForReport, map, convertContent, null);
		} catch (Exception e) {
			exportResult = 2;
			retStr = "400";
			logger.error("Exception:", e);
			writerRetResult(retStr, msgStr);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * The given entities are changed in place and returned in the same order.
	 */
	public List<EleTransaction> analiz(List<?> eleTransactionList, HttpServletRequest request) {
		List<EleTransaction> result = new ArrayList<EleTransaction>();
		for (Object eleTransaction : eleTransactionList) {
			EleTransaction ele = (EleTransaction) eleTransaction;
			String description_r = analyzeProp(ele.getDescription(), request);
			String readerName_r = analyzeProp(ele.getReaderName(), request);
			ele.setDescription(description_r);
			ele.setReaderName(readerName_r);
			result.add(ele);
		}
		return result;
	}
	
	/**
	 * Null or empty text is returned as is, and so is text without "${". For example, "Door
	 * ${k}ed" splits into "Door " and "k}ed", which gives "Door " + session attribute k + "ed".
	 */
	private String analyzeProp(String source, HttpServletRequest request) {
		String goal = source;
		if (source != null && !"".equals(source)) {
			if (source.contains("${")) {
				goal = "";
				String[] des = source.split("\\$\\{");
				for (String str : des) {
					if (str.contains("}")) {
						String s = str.substring(0, str.indexOf("}"));
						goal = goal + (String) request.getSession().getAttribute(s);
						goal = goal + str.substring(str.indexOf("}") + 1);
					} else {
						goal = goal + str;
					}
				}
			}
		}
		return goal;
	}
	
	/**
	 * 获取当天事件中过滤字段的选择树数据
	 */
	public String getFieldTreeJson() {
		try {
			long startTime = System.currentTimeMillis();
			
			String currentDate = EnvironmentUtil.getCurrentDate(); // 获取当前日期
			// The tree is limited to today's clause.
			printWriter(createFieldJsonTree(String.format(connectHql, currentDate, currentDate), request));
			
			if (EnvironmentUtil.isDevMode()) {
				logger.info("Tree drop-down menu loading--Time cost : [" + (System.currentTimeMillis() - startTime) + "] Millisecond");
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return null;
	}
	
	public JSONObject createFieldJsonTree(String connectHql, HttpServletRequest request) {
		JSONObject fieldsJson = new JSONObject();
		try {
			String filterField = request.getParameter("filterField");
			fieldsJson.put("id", 0);
			// 过滤字段直接拼入hql，只允许属性名
			if (filterField == null || !filterField.matches("\\w+(\\.\\w+)*")) {
				// Example: "readerName" or "a.b" passes, but "a b" ends here with only {id:0}.
				return fieldsJson;
			}
			JSONArray fieldJsonArray = new JSONArray();
			
			// The stored HQL takes the field and today's clause, and then the user's permission
			// filter is appended.
			String hql = String.format(SQLUtil.getHQL("ele.transactionAction.getTransactionTreeData"), filterField, connectHql);
			hql += AuthPermUtil.getFilterHqlByUser(EleTransaction.class, "e"); // 资源权限
			
			if (EnvironmentUtil.isDevMode()) {
				System.out.println(hql);
			}
			
			List<?> fieldList = biz.find(hql);
			for (Object field : fieldList) {
				// Null and blank values are skipped; each remaining value is both id and text of
				// an open node.
				if (field != null && !"".equals(field.toString())) {
					JSONObject fieldJson = new JSONObject();
					fieldJson.put("id", field);
					fieldJson.put("text", field);
					fieldJson.put("open", 1);
					fieldJsonArray.put(fieldJson);
				}
			}
			fieldsJson.put("item", fieldJsonArray);
			
			if (EnvironmentUtil.isDevMode()) {
				System.out.println(fieldsJson.toString());
			}
		} catch (Exception e) {
			// Errors are logged and whatever was built so far is returned.
			logger.error("Exception:", e);
		}
		return fieldsJson;
	}
	
	public EleTransaction getEleTransaction() {
		return eleTransaction;
	}

	public void setEleTransaction(EleTransaction eleTransaction) {
		this.eleTransaction = eleTransaction;
	}
	
}
