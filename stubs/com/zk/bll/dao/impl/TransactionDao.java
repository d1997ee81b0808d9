/* Stand-in for the platform's com.zk.bll.dao.impl.TransactionDao: the members the elevator module calls. */
package com.zk.bll.dao.impl;

import com.zk.bll.dao.ITransactionDao;
import com.zk.common.dao.generic.BaseDao;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TransactionDao<T> extends BaseDao<T> implements ITransactionDao<T> {
    public TransactionDao() {
    }

    public void batchInsert(String table, String[] columns, String[] valueKeys, Map<String,Map<String,String>> rowMap) {
        List<List<?>> rows = new ArrayList<List<?>>();
        for (Map<String,String> values : rowMap.values()) {
            List<String> row = new ArrayList<String>();
            for (String key : valueKeys) {
                row.add(values.get(key));
            }
            rows.add(row);
        }
        insertRows(table, Arrays.asList(columns), rows);
    }
}
