/*
 * Reads EleTransaction records in two ways: through named SQL or HQL templates from SQLUtil, and
 * through Hibernate Criteria on the inherited session. getTransDataHqlByParam turns a URL-style
 * query string into a complete HQL statement. It appends the user's permission filter, maps
 * transType to an eventNo range, moves eventName into an IN clause, and passes the remaining
 * conditions to ExportUtil.packageHQL. It then makes sure an order by is present. The Criteria
 * methods sort by eventTime descending, except findByEventTime, which sorts ascending.
 */
package com.zk.ele.dao.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.base.util.BaseTimeUtil;
import com.zk.bll.dao.impl.TransactionDao;
import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.ExportUtil;
import com.zk.common.util.SQLUtil;
import com.zk.ele.dao.IEleTransactionDao;
import com.zk.ele.entity.EleTransaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * EleTransaction数据访问层
 */
@Repository
public class EleTransactionDao extends TransactionDao<EleTransaction> implements IEleTransactionDao{
	
	@Override
	public List<?> getUniqueBySnAndEventTime(String sn, String eventTime) {
		String sql = SQLUtil.getSQL("ele.transactionBiz.getUniqueBySnAndLogId");
		// Single quotes in both values are doubled before they go into the template's slots. A
		// null value stays null, and String.format then writes it as the text null.
		sql = String.format(sql, escapeSqlLiteral(sn), escapeSqlLiteral(eventTime));
		
		return this.findBySQL(sql);
	}

	/**
	 * Doubles each single quote, so O'Brien becomes O''Brien inside a quoted SQL literal.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	public String getTransDataHqlByParam(String queryConditions) {
		String hql = SQLUtil.getHQL("ele.transactionAction.getTransDataByParam");
		// Every condition added below starts with " and " and follows this permission filter.
		hql += AuthPermUtil.getFilterHqlByUser(EleTransaction.class, "e");
		
		// When no sort key is present, the method asks for eventTime descending. This check
		// matches "sort" anywhere in the string, including inside a value.
		if(!queryConditions.contains("sort")){
			queryConditions += "&sortName=eventTime&sortOrder=desc";
		}
		
		List<String> params = new ArrayList<String>();
		//门禁根据事件分类进行查询
		if(queryConditions.contains("transType=1")){ //查询刷卡事件
			hql += " and e.eventNo <= 255";
		}else if(queryConditions.contains("transType=2")){ //查询系统事件
			hql += " and e.eventNo > 255";
		}
		// Removes the "&transType=<digit>" pair before packageHQL sees the conditions. A transType
		// at the very start of the string has no leading & and so is not matched.
		queryConditions = queryConditions.replaceAll("&transType=\\d\\b", "");
		int index = queryConditions.indexOf("eventName=");
		if(index != -1){
			// the filter may be the last condition, with no '&' after it; an empty value filters nothing
			int end = queryConditions.indexOf("&", index);
			end = end == -1 ? queryConditions.length() : end;
			String eventNames = queryConditions.substring(index, end);
			// Cuts out the eventName pair and the & that follows it. For example, with
			// a=1&eventName=X,Y&b=2, index is 4 and end is 17, so the result is a=1&b=2. When the
			// pair comes last, end + 1 is clamped to the string length.
			queryConditions = queryConditions.substring(0, index) + queryConditions.substring(Math.min(end + 1, queryConditions.length()));
			// Only the part after the first '=' is used, so a name that itself contains '=' is cut
			// at that point.
			String[] eventNamesArr = eventNames.split("=");
			String[] eventNamesVal = eventNamesArr.length > 1 ? eventNamesArr[1].split(",") : new String[0];
			if(eventNamesVal.length > 0){
				hql += " and e.eventName in (";
				for(int i = 0;i < eventNamesVal.length;i ++){
					// 转义单引号，防止HQL注入
					hql += "'" + eventNamesVal[i].replace("'", "''") + "',";
				}
				// Drops the trailing comma left by the loop, so the names A and B become in
				// ('A','B').
				hql = hql.substring(0, hql.length() - 1) + ")";
			}
		}
		// The remaining conditions, including any sort keys, are folded into the HQL by
		// packageHQL.
		hql = ExportUtil.packageHQL(queryConditions, params, hql);
		
		// This fallback is a plain substring test on the whole statement, and it fires only when
		// no order by is present.
		if(!hql.contains("order by")){
			hql += " order by e.eventTime desc";
		}
		
		return hql;
	}

	@Override
	public List<Object[]> getCurrIssueCardNoByFloorId(String timeNow,String floorIds) {
		// timeNow and floorIds fill the template's two slots in that order.
		String sql = String.format(SQLUtil.getSQL("ele.transactionAction.getCurrIssueCardNo"), timeNow,floorIds);
		return findBySQL(sql);
	}
	
	@Override
	public List<?> getIssuedCardNo(Object[] obj) {
		// Only obj[0] is read; the second slot always receives the fixed list 3,1,7.
		String sql = String.format(SQLUtil.getSQL("ele.transactionAction.getIssuedCardNo"), obj[0],"3,1,7");
		return findBySQL(sql);
	}
	
	@Override
	public List<EleTransaction> getEleTransactionByLimit(int count) {
		Criteria criteria = createCriteria();
		criteria.addOrder(Order.desc("eventTime"));
		// Returns rows newest first, starting at the first row and capped at count rows.
		criteria.setFirstResult(0);
		criteria.setMaxResults(count);
		return criteria.list();
	}

    @Override
    public List<EleTransaction> getTransactionByDevIdScope(List<Integer> devId) {
        // Returns every transaction whose devId is in the list, newest first, with no row limit.
        Criteria criteria = createCriteria();
        criteria.addOrder(Order.desc("eventTime"));
        criteria.add(Restrictions.in("devId", devId));
        return criteria.list();
    }

    @Override
    public List<Object> findByEventTime(Date beginTime, Date endTime) {
        // Projects only the eventTime property, so each element is an eventTime value rather than
        // an EleTransaction. The between check includes both bounds.
        Criteria criteria = createCriteria()
                .setProjection(Projections.projectionList().add(Projections.property("eventTime").as("eventTime")))
                .add(Restrictions.between("eventTime", beginTime, endTime))
                .addOrder(Order.asc("eventTime"));
       return criteria.list();
    }

    @Override
    public List<EleTransaction> getTopEvent(){
        Criteria criteria = null;
        try {
            // Any failure while parsing the current date is rethrown as a RuntimeException that
            // wraps the cause.
            criteria = createCriteria()
                    .add(Restrictions.ge("eventTime", BaseTimeUtil.strToDate(EnvironmentUtil.getCurrentDate())));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Keeps at most three transactions whose eventTime is on or after the parsed current date,
        // newest first.
        return criteria.setMaxResults(3)
                .addOrder(Order.desc("eventTime")).list();
    }

}
