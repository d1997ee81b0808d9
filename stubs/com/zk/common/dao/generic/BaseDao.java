/* Stand-in for the platform's com.zk.common.dao.generic.BaseDao: the members the elevator module calls. */
package com.zk.common.dao.generic;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class BaseDao<T> implements IBaseDao<T> {
    public BaseDao() {
    }

    public int countBySql(String str) {
        throw new UnsupportedOperationException("BaseDao.countBySql");
    }

    public org.hibernate.Criteria createCriteria() {
        throw new UnsupportedOperationException("BaseDao.createCriteria");
    }

    public void excuteHql(String str) {
        throw new UnsupportedOperationException("BaseDao.excuteHql");
    }

    public void excuteSQL(String str) {
        throw new UnsupportedOperationException("BaseDao.excuteSQL");
    }

    public <X> List<X> find(String str, Object... objs) {
        throw new UnsupportedOperationException("BaseDao.find");
    }

    public List<T> findBy(String[] strs, Object... objs) {
        throw new UnsupportedOperationException("BaseDao.findBy");
    }

    public <X> List<X> findByNamedParams(String str, String str2, Collection<?> collection) {
        throw new UnsupportedOperationException("BaseDao.findByNamedParams");
    }

    public <X> List<X> findBySQL(String str, Object... objs) {
        throw new UnsupportedOperationException("BaseDao.findBySQL");
    }

    public List<T> findEntity(String str, Object... objs) {
        throw new UnsupportedOperationException("BaseDao.findEntity");
    }

    public T merge(T entity) {
        throw new UnsupportedOperationException("BaseDao.merge");
    }

    public void addBatchSQL(String str, List<String> list, List<List<?>> list2, Object obj, Object obj2) {
        throw new UnsupportedOperationException("BaseDao.addBatchSQL");
    }

    public void addBatchTransaction(List<T> list) {
        throw new UnsupportedOperationException("BaseDao.addBatchTransaction");
    }

    public List<T> findBy(String str, Object obj) {
        throw new UnsupportedOperationException("BaseDao.findBy");
    }

    public List<T> findIn(String str, Object... objs) {
        throw new UnsupportedOperationException("BaseDao.findIn");
    }

    public List<T> findIn(String str, Collection<?> collection) {
        throw new UnsupportedOperationException("BaseDao.findIn");
    }

    public T findUniqueBy(String str, Object obj) {
        throw new UnsupportedOperationException("BaseDao.findUniqueBy");
    }

    public T findUniqueByProperties(String[] strs, Object... objs) {
        throw new UnsupportedOperationException("BaseDao.findUniqueByProperties");
    }

    public T get(Serializable id) {
        throw new UnsupportedOperationException("BaseDao.get");
    }

    public List<T> getAll() {
        throw new UnsupportedOperationException("BaseDao.getAll");
    }

    public void save(T entity) {
        throw new UnsupportedOperationException("BaseDao.save");
    }
}
