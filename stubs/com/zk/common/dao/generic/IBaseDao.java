/* Stand-in for the platform's com.zk.common.dao.generic.IBaseDao: the members the elevator module calls. */
package com.zk.common.dao.generic;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface IBaseDao<T> {
    void addBatchSQL(String str, List<String> list, List<List<?>> list2, Object obj, Object obj2);
    void addBatchTransaction(List<T> list);
    int countByProperties(String[] props, Object... values);
    void delete(List<T> list);
    void deleteAll();
    void deleteById(Serializable id);
    void deleteByIds(String... ids);
    void excuteHql(String hql);
    <X> List<X> find(String hql, Object... params);
    List<T> findBy(String str, Object obj);
    List<T> findBy(String[] props, Object... values);
    <X> List<X> findByNamedParams(String hql, String name, Collection<?> values);
    <X> List<X> findBySQL(String sql, Object... params);
    List<T> findEntity(String str, Object... objs);
    List<T> findIn(String str, Object... objs);
    List<T> findIn(String str, Collection<?> collection);
    T findUniqueBy(String str, Object obj);
    T findUniqueByProperties(String[] strs, Object... objs);
    T get(Serializable id);
    List<T> getAll();
    List<T> getAll(String orderBy, boolean asc);
    boolean isExist(T entity);
    T merge(T entity);
    void save(T entity);
}
