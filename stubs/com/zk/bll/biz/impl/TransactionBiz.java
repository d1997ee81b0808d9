/* Stand-in for the platform's com.zk.bll.biz.impl.TransactionBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.ITransactionBiz;
import com.zk.bll.dao.ITransactionDao;
import com.zk.common.biz.generic.BaseBiz;
import java.util.List;
import java.util.Map;
import org.codehaus.jettison.json.JSONObject;

public class TransactionBiz<T, D extends ITransactionDao<T>> extends BaseBiz<T, D> implements ITransactionBiz<T> {
    public TransactionBiz() {
    }

    public void addBatchTransaction(List<T> list) {
        dao.addBatchTransaction(list);
    }

    public JSONObject createFieldJsonTree(String str, String str2, Object obj) {
        throw new UnsupportedOperationException("TransactionBiz.createFieldJsonTree");
    }

    public String getPersonByCardNo(String str) {
        throw new UnsupportedOperationException("TransactionBiz.getPersonByCardNo");
    }

    public Map<String,String> getPersonInfo(String str) {
        throw new UnsupportedOperationException("TransactionBiz.getPersonInfo");
    }
}
