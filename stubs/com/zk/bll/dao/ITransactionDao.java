/* Stand-in for the platform's com.zk.bll.dao.ITransactionDao: the members the elevator module calls. */
package com.zk.bll.dao;

import com.zk.common.dao.generic.IBaseDao;
import java.util.Map;

public interface ITransactionDao<T> extends IBaseDao<T> {
    void batchInsert(String str, String[] strs, String[] strs2, Map<String,Map<String,String>> map);
}
