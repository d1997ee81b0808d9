/* Stand-in for the platform's com.zk.common.biz.generic.IBaseBiz: the members the elevator module calls. */
package com.zk.common.biz.generic;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public interface IBaseBiz<T> {
    int countByProperties(String[] strs, Object... objs);
    void delete(List<T> list);
    void deleteAll();
    void deleteById(Serializable id);
    void deleteByIds(String... strs);
    void excuteHql(String str);
    <X> List<X> find(String str, Object... objs);
    List<T> findBy(String str, Object obj);
    List<T> findBy(String[] strs, Object... objs);
    <X> List<X> findByNamedParams(String str, String str2, Collection<?> collection);
    <X> List<X> findBySQL(String str, Object... objs);
    List<T> findEntity(String str, Object... objs);
    List<T> findIn(String str, Object... objs);
    List<T> findIn(String str, Collection<?> collection);
    T findUniqueBy(String str, Object obj);
    T findUniqueByProperties(String[] strs, Object... objs);
    T findUniqueByProperty(String str, Object obj);
    T get(Serializable id);
    List<T> getAll();
    List<T> getAll(String str, boolean flag);
    boolean isExist(T entity);
    T merge(T entity);
    void save(T entity);
    void save(List<T> list);
}
