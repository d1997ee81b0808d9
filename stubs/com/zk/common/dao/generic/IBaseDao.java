/* Stand-in for the platform's com.zk.common.dao.generic.IBaseDao: the members the elevator module calls. */
package com.zk.common.dao.generic;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface IBaseDao<T> {
    void addBatchSQL(String str, List<String> list, List<List<?>> list2, Object obj, Object obj2);
    void addBatchTransaction(List<T> list);
    List<T> findBy(String str, Object obj);
    List<T> findEntity(String str, Object... objs);
    List<T> findIn(String str, Object... objs);
    List<T> findIn(String str, Collection<?> collection);
    T findUniqueBy(String str, Object obj);
    T findUniqueByProperties(String[] strs, Object... objs);
    T get(Serializable id);
    List<T> getAll();
    T merge(T entity);
    void save(T entity);
}
