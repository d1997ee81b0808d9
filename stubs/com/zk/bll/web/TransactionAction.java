/* Stand-in for the platform's com.zk.bll.web.TransactionAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.ITransactionBiz;
import com.zk.bll.entity.Transaction;
import com.zk.common.util.PageUtil;
import com.zk.common.web.ExportCrudAction;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class TransactionAction<T, B extends ITransactionBiz<T>> extends ExportCrudAction<T, B> {
    public TransactionAction() {
    }

    /** the event rows for the export, their description and reader name with ${key} placeholders in the request's language */
    public List<Transaction> analiz(List<?> list, HttpServletRequest request) {
        List<Transaction> result = new ArrayList<Transaction>();
        for (Object row : list) {
            Transaction transaction = (Transaction) row;
            transaction.setDescription(PageUtil.i18n(request, transaction.getDescription()));
            transaction.setReaderName(PageUtil.i18n(request, transaction.getReaderName()));
            result.add(transaction);
        }
        return result;
    }
}
