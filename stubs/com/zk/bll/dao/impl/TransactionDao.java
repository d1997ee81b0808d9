/* Stand-in for the platform's com.zk.bll.dao.impl.TransactionDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.ITransactionDao;
import com.zk.common.dao.generic.BaseDao;
import java.util.Map;

public class TransactionDao<T> extends BaseDao<T> implements ITransactionDao<T> {
    public TransactionDao() {
    }

    public void batchInsert(String str, String[] strs, String[] strs2, Map<String,Map<String,String>> map) {
        throw new UnsupportedOperationException("TransactionDao.batchInsert");
    }
}
