/* Stand-in for the platform's com.zk.bll.web.TransactionAction: the members the elevator module calls. */
package com.zk.bll.web;

import com.zk.bll.biz.ITransactionBiz;
import com.zk.bll.entity.Transaction;
import com.zk.common.web.ExportCrudAction;
import java.util.List;
import javax.servlet.http.HttpServletRequest;

public class TransactionAction<T, B extends ITransactionBiz<T>> extends ExportCrudAction<T, B> {
    public TransactionAction() {
    }

    public List<Transaction> analiz(List<?> list, HttpServletRequest httpServletRequest) {
        throw new UnsupportedOperationException("TransactionAction.analiz");
    }
}
