/* Stand-in for the platform's com.zk.common.biz.generic.BaseBiz: the members the elevator module calls. */
package com.zk.common.biz.generic;

import com.zk.common.dao.generic.IBaseDao;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class BaseBiz<T, D extends IBaseDao<T>> implements IBaseBiz<T> {
    protected D dao;

    public BaseBiz() {
    }

    public void deleteByIds(String... strs) {
        throw new UnsupportedOperationException("BaseBiz.deleteByIds");
    }

    public T findUniqueBy(String str, Object obj) {
        throw new UnsupportedOperationException("BaseBiz.findUniqueBy");
    }

    public T findUniqueByProperties(String[] strs, Object... objs) {
        throw new UnsupportedOperationException("BaseBiz.findUniqueByProperties");
    }

    public T findUniqueByProperty(String str, Object obj) {
        throw new UnsupportedOperationException("BaseBiz.findUniqueByProperty");
    }

    public T get(Serializable id) {
        throw new UnsupportedOperationException("BaseBiz.get");
    }

    public T merge(T entity) {
        throw new UnsupportedOperationException("BaseBiz.merge");
    }

    public int countByProperties(String[] strs, Object... objs) {
        throw new UnsupportedOperationException("BaseBiz.countByProperties");
    }

    public void delete(List<T> list) {
        throw new UnsupportedOperationException("BaseBiz.delete");
    }

    public void deleteAll() {
        throw new UnsupportedOperationException("BaseBiz.deleteAll");
    }

    public void deleteById(Serializable id) {
        throw new UnsupportedOperationException("BaseBiz.deleteById");
    }

    public void excuteHql(String str) {
        throw new UnsupportedOperationException("BaseBiz.excuteHql");
    }

    public <X> List<X> find(String str, Object... objs) {
        throw new UnsupportedOperationException("BaseBiz.find");
    }

    public List<T> findBy(String str, Object obj) {
        throw new UnsupportedOperationException("BaseBiz.findBy");
    }

    public List<T> findBy(String[] strs, Object... objs) {
        throw new UnsupportedOperationException("BaseBiz.findBy");
    }

    public <X> List<X> findByNamedParams(String str, String str2, Collection<?> collection) {
        throw new UnsupportedOperationException("BaseBiz.findByNamedParams");
    }

    public <X> List<X> findBySQL(String str, Object... objs) {
        throw new UnsupportedOperationException("BaseBiz.findBySQL");
    }

    public List<T> findEntity(String str, Object... objs) {
        throw new UnsupportedOperationException("BaseBiz.findEntity");
    }

    public List<T> findIn(String str, Object... objs) {
        throw new UnsupportedOperationException("BaseBiz.findIn");
    }

    public List<T> findIn(String str, Collection<?> collection) {
        throw new UnsupportedOperationException("BaseBiz.findIn");
    }

    public List<T> getAll() {
        throw new UnsupportedOperationException("BaseBiz.getAll");
    }

    public List<T> getAll(String str, boolean flag) {
        throw new UnsupportedOperationException("BaseBiz.getAll");
    }

    public boolean isExist(T entity) {
        throw new UnsupportedOperationException("BaseBiz.isExist");
    }

    public void save(T entity) {
        throw new UnsupportedOperationException("BaseBiz.save");
    }

    public void save(List<T> list) {
        throw new UnsupportedOperationException("BaseBiz.save");
    }
}
