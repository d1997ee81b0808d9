/* Stand-in for the platform's com.zk.common.biz.generic.BaseBiz: the members the elevator module calls. */
package com.zk.common.biz.generic;

import com.zk.common.dao.generic.IBaseDao;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;

public class BaseBiz<T, D extends IBaseDao<T>> implements IBaseBiz<T> {
    @Autowired
    protected D dao;

    public BaseBiz() {
    }

    public void deleteByIds(String... ids) {
        dao.deleteByIds(ids);
    }

    public T findUniqueBy(String prop, Object value) {
        return dao.findUniqueBy(prop, value);
    }

    public T findUniqueByProperties(String[] props, Object... values) {
        return dao.findUniqueByProperties(props, values);
    }

    public T findUniqueByProperty(String prop, Object value) {
        return dao.findUniqueBy(prop, value);
    }

    public T get(Serializable id) {
        return dao.get(id);
    }

    public T merge(T entity) {
        return dao.merge(entity);
    }

    public int countByProperties(String[] props, Object... values) {
        return dao.countByProperties(props, values);
    }

    public void delete(List<T> list) {
        dao.delete(list);
    }

    public void deleteAll() {
        dao.deleteAll();
    }

    public void deleteById(Serializable id) {
        dao.deleteById(id);
    }

    public void excuteHql(String hql) {
        dao.excuteHql(hql);
    }

    public <X> List<X> find(String hql, Object... params) {
        return dao.find(hql, params);
    }

    public List<T> findBy(String prop, Object value) {
        return dao.findBy(prop, value);
    }

    public List<T> findBy(String[] props, Object... values) {
        return dao.findBy(props, values);
    }

    public <X> List<X> findByNamedParams(String hql, String name, Collection<?> values) {
        return dao.findByNamedParams(hql, name, values);
    }

    public <X> List<X> findBySQL(String sql, Object... params) {
        return dao.findBySQL(sql, params);
    }

    public List<T> findEntity(String hql, Object... params) {
        return dao.findEntity(hql, params);
    }

    public List<T> findIn(String prop, Object... values) {
        return dao.findIn(prop, values);
    }

    public List<T> findIn(String prop, Collection<?> values) {
        return dao.findIn(prop, values);
    }

    public List<T> getAll() {
        return dao.getAll();
    }

    public List<T> getAll(String orderBy, boolean asc) {
        return dao.getAll(orderBy, asc);
    }

    public boolean isExist(T entity) {
        return dao.isExist(entity);
    }

    public void save(T entity) {
        dao.save(entity);
    }

    public void save(List<T> list) {
        for (T entity : list) {
            dao.save(entity);
        }
    }
}
