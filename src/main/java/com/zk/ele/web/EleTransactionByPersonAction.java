/*
 * Exports the floors linked to one person. The person id from "searchObjectId" is formatted into a
 * stored HQL query, and the rows are loaded and handed to the parent's export. Any failure sets
 * exportResult to 2, writes "400" and is rethrown unchecked.
 */
package com.zk.ele.web;

import com.zk.common.aop.annotation.LogProp;
import com.zk.common.util.SQLUtil;
import com.zk.common.web.ExportCrudAction;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleTransaction;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class EleTransactionByPersonAction extends ExportCrudAction<EleTransaction, IEleTransactionBiz> {

	private static final Logger logger = Logger.getLogger(EleTransactionByPersonAction.class);
	
	@LogProp
	public String export() {
		try {
			int personId = 0;
			if (request.getParameter("searchObjectId") != null && !"".equals(request.getParameter("searchObjectId"))) {
				// Absent or empty gives 0; a non-numeric value throws and reaches the outer catch.
				personId = Integer.valueOf(request.getParameter("searchObjectId"));
			}
			String hql = String.format(SQLUtil.getHQL("ele.transactionByPersonAction.getFloorByPersonId"), personId); // hql语句 获取人员的楼层列表
			List<EleFloor> dataSource = null;
			try {
				dataSource = getDataSource(hql);
			} catch (Exception e) {
				logger.error("Exception:",e);
				// Logged here and once more by the outer catch.
				throw e;
			}
			return exportNew(dataSource, null, null, null);
		} catch (Exception e) {
			exportResult = 2;
			retStr = "400";
			logger.error("Exception:",e);
			writerRetResult(retStr, msgStr);
			throw new RuntimeException(e);
		}
	}
	
}
