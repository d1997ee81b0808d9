/* Stand-in for the platform's com.zk.common.dao.generic.BaseDao: the members the elevator module calls. */
package com.zk.common.dao.generic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.query.Query;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;

public class BaseDao<T> implements IBaseDao<T> {
    private static final int BATCH_ROWS = 500;

    @Autowired
    private SessionFactory sessionFactory;

    protected Class<T> entityClass;

    @SuppressWarnings("unchecked")
    public BaseDao() {
        entityClass = (Class<T>) GenericTypeResolver.resolveTypeArgument(getClass(), BaseDao.class);
    }

    protected Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    public int countBySql(String sql) {
        Object count = nativeQuery(sql).uniqueResult();
        return count == null ? 0 : ((Number) count).intValue();
    }

    public Criteria createCriteria() {
        return getSession().createCriteria(entityClass);
    }

    public void excuteHql(String hql) {
        getSession().createQuery(hql).executeUpdate();
    }

    public void excuteSQL(String sql) {
        nativeQuery(sql).executeUpdate();
    }

    @SuppressWarnings("unchecked")
    public <X> List<X> find(String hql, Object... params) {
        return bind(getSession().createQuery(toOrdinal(hql)), params).list();
    }

    public List<T> findBy(String[] props, Object... values) {
        return where(props, values, "select e").list();
    }

    public List<T> findBy(String prop, Object value) {
        return findBy(new String[] { prop }, value);
    }

    /** Binds the collection to the named parameter, each value converted to the type the query expects there. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <X> List<X> findByNamedParams(String hql, String name, Collection<?> values) {
        Query query = getSession().createQuery(hql);
        Type type = query.getParameterMetadata().getQueryParameter(name).getHibernateType();
        List<Object> converted = new ArrayList<Object>();
        for (Object value : values) {
            converted.add(type == null ? value : toClass(type.getReturnedClass(), value));
        }
        return query.setParameterList(name, converted).list();
    }

    @SuppressWarnings("unchecked")
    public <X> List<X> findBySQL(String sql, Object... params) {
        return bind(nativeQuery(toOrdinal(sql)), params).list();
    }

    @SuppressWarnings("unchecked")
    public List<T> findEntity(String hql, Object... params) {
        return bind(getSession().createQuery(toOrdinal(hql)), params).list();
    }

    public List<T> findIn(String prop, Object... values) {
        return findIn(prop, Arrays.asList(values));
    }

    @SuppressWarnings("unchecked")
    public List<T> findIn(String prop, Collection<?> values) {
        if (values == null || values.isEmpty()) {
            return new ArrayList<T>();
        }
        List<Object> converted = new ArrayList<Object>();
        for (Object value : values) {
            converted.add(convert(prop, value));
        }
        return getSession().createQuery("select e from " + entityClass.getName() + " e where e." + prop + " in (:values)")
                .setParameterList("values", converted).list();
    }

    public T findUniqueBy(String prop, Object value) {
        return findUniqueByProperties(new String[] { prop }, value);
    }

    public T findUniqueByProperties(String[] props, Object... values) {
        List<T> list = findBy(props, values);
        return list.isEmpty() ? null : list.get(0);
    }

    public int countByProperties(String[] props, Object... values) {
        return ((Number) where(props, values, "select count(e)").uniqueResult()).intValue();
    }

    @SuppressWarnings("rawtypes")
    public boolean isExist(T entity) {
        ClassMetadata meta = getMetadata();
        Object name = meta.getPropertyValue(entity, "name");
        if (name == null) {
            return false;
        }
        Serializable id = meta.getIdentifier(entity, (SharedSessionContractImplementor) getSession());
        String hql = "select count(e) from " + entityClass.getName() + " e where e.name = :name";
        if (id != null) {
            hql += " and e." + meta.getIdentifierPropertyName() + " <> :id";
        }
        Query query = getSession().createQuery(hql).setParameter("name", name);
        if (id != null) {
            query.setParameter("id", id);
        }
        return ((Number) query.uniqueResult()).intValue() > 0;
    }

    public T get(Serializable id) {
        return getSession().get(entityClass, (Serializable) convert(getMetadata().getIdentifierPropertyName(), id));
    }

    @SuppressWarnings("unchecked")
    public List<T> getAll() {
        return getSession().createQuery("from " + entityClass.getName()).list();
    }

    @SuppressWarnings("unchecked")
    public List<T> getAll(String orderBy, boolean asc) {
        return getSession().createQuery("select e from " + entityClass.getName() + " e order by e." + orderBy + (asc ? " asc" : " desc")).list();
    }

    public void save(T entity) {
        getSession().saveOrUpdate(entity);
    }

    @SuppressWarnings("unchecked")
    public T merge(T entity) {
        return (T) getSession().merge(entity);
    }

    /** the batch insert: saved, flushed and cleared from the session, so later reads of the transaction load rows afresh */
    public void addBatchTransaction(List<T> list) {
        Session session = getSession();
        for (T entity : list) {
            session.save(entity);
        }
        session.flush();
        session.clear();
    }

    public void addBatchSQL(String table, List<String> fields, List<List<?>> rows, Object obj, Object obj2) {
        insertRows(table, fields, rows);
    }

    public void delete(List<T> list) {
        ClassMetadata meta = getMetadata();
        for (T entity : list) {
            deleteById(meta.getIdentifier(entity, (SharedSessionContractImplementor) getSession()));
        }
    }

    public void deleteAll() {
        getSession().createQuery("delete from " + entityClass.getName()).executeUpdate();
    }

    public void deleteById(Serializable id) {
        T entity = get(id);
        if (entity != null) {
            getSession().delete(entity);
        }
    }

    public void deleteByIds(String... ids) {
        for (String id : ids) {
            deleteById(id.trim());
        }
    }

    /** Inserts the rows (values in the order of the columns) with one parameterised statement per chunk. */
    protected void insertRows(String table, List<String> columns, List<List<?>> rows) {
        StringBuilder rowMarks = new StringBuilder("(");
        for (int i = 0; i < columns.size(); i++) {
            rowMarks.append(i == 0 ? "?" : ",?");
        }
        rowMarks.append(")");
        String head = "insert into " + table + " (" + join(columns) + ") values ";
        for (int from = 0; from < rows.size(); from += BATCH_ROWS) {
            List<List<?>> chunk = rows.subList(from, Math.min(rows.size(), from + BATCH_ROWS));
            StringBuilder sql = new StringBuilder(head);
            List<Object> params = new ArrayList<Object>();
            for (List<?> row : chunk) {
                sql.append(params.isEmpty() ? "" : ",").append(rowMarks);
                params.addAll(row);
            }
            bind(nativeQuery(toOrdinal(sql.toString())), params.toArray()).executeUpdate();
        }
    }

    /** Native SQL sees the session's pending changes: Hibernate does not flush for it by itself. */
    @SuppressWarnings("rawtypes")
    private Query nativeQuery(String sql) {
        Session session = getSession();
        session.flush();
        return session.createNativeQuery(sql);
    }

    @SuppressWarnings("rawtypes")
    private Query where(String[] props, Object[] values, String select) {
        StringBuilder hql = new StringBuilder(select + " from " + entityClass.getName() + " e where 1=1");
        for (int i = 0; i < props.length; i++) {
            hql.append(" and e.").append(props[i]).append(values[i] == null ? " is null" : " = :p" + i);
        }
        Query query = getSession().createQuery(hql.toString());
        for (int i = 0; i < props.length; i++) {
            if (values[i] != null) {
                query.setParameter("p" + i, convert(props[i], values[i]));
            }
        }
        return query;
    }

    private ClassMetadata getMetadata() {
        return sessionFactory.getClassMetadata(entityClass);
    }

    /** Converts a value (often a String from a request) to the Java type of the property path, e.g. "device.id". */
    private Object convert(String path, Object value) {
        if (value == null) {
            return null;
        }
        ClassMetadata meta = getMetadata();
        Type type = null;
        for (String part : path.split("\\.")) {
            if (meta == null) {
                return value;
            }
            type = part.equals(meta.getIdentifierPropertyName()) ? meta.getIdentifierType() : meta.getPropertyType(part);
            meta = type.isEntityType() ? sessionFactory.getClassMetadata(((EntityType) type).getAssociatedEntityName()) : null;
        }
        return toClass(type.getReturnedClass(), value);
    }

    private static Object toClass(Class<?> target, Object value) {
        if (value == null || target.isInstance(value)) {
            return value;
        }
        String text = value.toString().trim();
        if (target == Integer.class) {
            return Integer.valueOf(text);
        } else if (target == Short.class) {
            return Short.valueOf(text);
        } else if (target == Long.class) {
            return Long.valueOf(text);
        } else if (target == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (target == String.class) {
            return value.toString();
        }
        return value;
    }

    @SuppressWarnings("rawtypes")
    private static Query bind(Query query, Object[] params) {
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                query.setParameter(i + 1, params[i]);
            }
        }
        return query;
    }

    /** Numbers each JDBC-style ? outside quotes (?1, ?2, ...): Hibernate 5.6 refuses the plain form in HQL. */
    private static String toOrdinal(String query) {
        StringBuilder out = new StringBuilder(query.length() + 8);
        boolean quoted = false;
        int n = 0;
        for (int i = 0; i < query.length(); i++) {
            char c = query.charAt(i);
            out.append(c);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == '?' && !quoted && (i + 1 >= query.length() || !Character.isDigit(query.charAt(i + 1)))) {
                out.append(++n);
            }
        }
        return out.toString();
    }

    private static String join(List<String> items) {
        StringBuilder out = new StringBuilder();
        for (String item : items) {
            out.append(out.length() == 0 ? "" : ",").append(item);
        }
        return out.toString();
    }
}
