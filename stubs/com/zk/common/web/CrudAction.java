/* Stand-in for the platform's com.zk.common.web.CrudAction: the list (grid JSON), view and id members of the entity actions. */
package com.zk.common.web;

import com.zk.common.biz.generic.IBaseBiz;

import java.lang.reflect.Method;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.query.Query;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * getAll answers the grid {"total":n,"rows":[…]}: the records of the entity's class that match the bound entity (its
 * non-empty values; text by part), the pager's join and connect HQL (root alias e), in the pager's order, a page of
 * them when the request gives rows (and page, from 1). Each row holds the record's simple fields and, for a referenced
 * record, its id with its name, alias, sn and pin where it has them, and, under each grid converter's name (a public
 * String method of the action taking (Object value, HttpServletRequest)), what it answers for the record's id.
 * Request: sort, order (asc|desc), page, rows.
 */
public class CrudAction<T, B extends IBaseBiz<T>> extends BaseAction {
    private static final Logger logger = Logger.getLogger(CrudAction.class);
    private static final Pattern ORDER_BY = Pattern.compile("[A-Za-z0-9_.,]+");
    protected static final String[] REF_FIELDS = { "name", "alias", "sn", "pin" };

    @Autowired
    protected B biz;
    @Autowired
    private SessionFactory sessionFactory;
    protected T entity;
    protected String ids;
    protected Integer[] idsArr;
    /** the name checks' reply; true (the name may stay) unless a lookup finds it taken */
    protected boolean isExist = true;
    protected CrudAction.Pager pager;
    protected JSONObject retJson;

    public CrudAction() {
        pager = new Pager();
        if (request != null) {
            String sort = request.getParameter("sort");
            String order = request.getParameter("order");
            if (sort != null && ORDER_BY.matcher(sort).matches()) {
                pager.setOrderBy(sort);
            }
            if ("asc".equalsIgnoreCase(order) || "desc".equalsIgnoreCase(order)) {
                pager.setOrderType(order);
            }
            pager.page = toInt(request.getParameter("page"), 1);
            pager.rows = toInt(request.getParameter("rows"), 0);
        }
    }

    public String getAll() {
        try {
            Session session = sessionFactory.getCurrentSession();
            ClassMetadata meta = sessionFactory.getClassMetadata(entity.getClass());
            StringBuilder where = new StringBuilder(" where 1=1");
            Map<String, Object> params = new LinkedHashMap<String, Object>(pager.params);
            addFilter("e", entity, meta, where, params);
            // the platform's older HQL took cast(x,type); Hibernate 5 takes cast(x as type)
            String from = " from " + meta.getEntityName() + " e" + pager.joinHql + where
                    + pager.connectHql.toString().replaceAll("cast\\(([^,()]+),\\s*(\\w+)\\)", "cast($1 as $2)");

            Query<?> count = session.createQuery("select count(e)" + from);
            Query<?> select = session.createQuery("select e" + from + pager.orderHql());
            for (Map.Entry<String, Object> param : params.entrySet()) {
                count.setParameter(param.getKey(), param.getValue());
                select.setParameter(param.getKey(), param.getValue());
            }
            if (pager.rows > 0) {
                select.setFirstResult((Math.max(pager.page, 1) - 1) * pager.rows).setMaxResults(pager.rows);
            }
            List<Method> converters = converters();
            JSONArray rows = new JSONArray();
            for (Object record : select.list()) {
                JSONObject row = toJson(record, meta);
                for (Method converter : converters) {
                    row.put(converter.getName(), converter.invoke(this, row.get(meta.getIdentifierPropertyName()), request));
                }
                rows.put(row);
            }
            JSONObject grid = new JSONObject();
            grid.put("total", ((Number) count.uniqueResult()).longValue());
            grid.put("rows", rows);
            printWriter(grid);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return null;
    }

    /**
     * Loads the record of request parameter id into the request and the session under the key; answers the edit view
     * (without an id: the view for a new record).
     */
    public String getById(String key) {
        String id = request.getParameter("id");
        if (id == null || "".equals(id)) {
            return "editPage";
        }
        try {
            T record = biz.get(id);
            request.setAttribute(key, record);
            request.getSession().setAttribute(key, record);
            request.setAttribute("editPage", true);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return "editPage";
    }

    /** The request's ids, comma separated; idsArr holds them as numbers (blank items left out). */
    public void setIds(String ids) {
        this.ids = ids;
        List<Integer> numbers = new ArrayList<Integer>();
        for (String id : ids.split(",")) {
            if (!"".equals(id.trim())) {
                numbers.add(Integer.valueOf(id.trim()));
            }
        }
        idsArr = numbers.toArray(new Integer[numbers.size()]);
    }

    private void addFilter(String path, Object bean, ClassMetadata meta, StringBuilder where, Map<String, Object> params) {
        for (String prop : meta.getPropertyNames()) {
            Type type = meta.getPropertyType(prop);
            Object value = meta.getPropertyValue(bean, prop);
            if (value == null || type.isCollectionType() || "".equals(value)) {
                continue;
            }
            String param = "p" + params.size();
            if (type.isEntityType()) {
                ClassMetadata refMeta = sessionFactory.getClassMetadata(((EntityType) type).getAssociatedEntityName());
                Object id = refMeta.getIdentifier(value, (SharedSessionContractImplementor) sessionFactory.getCurrentSession());
                if (id != null) {
                    where.append(" and ").append(path).append('.').append(prop).append(".id = :").append(param);
                    params.put(param, id);
                } else {
                    addFilter(path + "." + prop, value, refMeta, where, params);
                }
            } else if (value instanceof String) {
                where.append(" and ").append(path).append('.').append(prop).append(" like :").append(param);
                params.put(param, "%" + value + "%");
            } else {
                where.append(" and ").append(path).append('.').append(prop).append(" = :").append(param);
                params.put(param, value);
            }
        }
    }

    /** the grid converters of the action: its public String methods taking (Object value, HttpServletRequest) */
    private List<Method> converters() {
        List<Method> converters = new ArrayList<Method>();
        for (Method method : getClass().getMethods()) {
            if (method.getReturnType() == String.class
                    && Arrays.equals(method.getParameterTypes(), new Class<?>[] { Object.class, HttpServletRequest.class })) {
                converters.add(method);
            }
        }
        return converters;
    }

    private JSONObject toJson(Object record, ClassMetadata meta) throws Exception {
        SharedSessionContractImplementor session = (SharedSessionContractImplementor) sessionFactory.getCurrentSession();
        JSONObject row = new JSONObject();
        row.put(meta.getIdentifierPropertyName(), meta.getIdentifier(record, session));
        for (String prop : meta.getPropertyNames()) {
            Type type = meta.getPropertyType(prop);
            Object value = meta.getPropertyValue(record, prop);
            if (type.isCollectionType()) {
                continue;
            }
            if (type.isEntityType() && value != null) {
                value = Hibernate.unproxy(value);
                ClassMetadata refMeta = sessionFactory.getClassMetadata(((EntityType) type).getAssociatedEntityName());
                JSONObject ref = new JSONObject();
                ref.put(refMeta.getIdentifierPropertyName(), refMeta.getIdentifier(value, session));
                List<String> refProps = Arrays.asList(refMeta.getPropertyNames());
                for (String field : REF_FIELDS) {
                    if (refProps.contains(field)) {
                        ref.put(field, jsonValue(refMeta.getPropertyValue(value, field)));
                    }
                }
                value = ref;
            }
            row.put(prop, jsonValue(value));
        }
        return row;
    }

    private static Object jsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Time || value instanceof java.sql.Date) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
        }
        return value;
    }

    private static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    /** The list's paging, order and the HQL that the actions add to it (root alias e). */
    public class Pager {
        private String orderBy = "";
        private String orderType = "";
        private int page = 1;
        private int rows;
        private final StringBuilder connectHql = new StringBuilder();
        private final StringBuilder joinHql = new StringBuilder();
        private final Map<String, Object> params = new LinkedHashMap<String, Object>();

        public String getOrderBy() {
            return orderBy;
        }

        /** Adds a condition, e.g. "and e.id in (1,2)". */
        public void putConnectHql(String hql) {
            connectHql.append(' ').append(hql);
        }

        /** Adds a condition with a named value, e.g. "and e.eventName in (:eventNames)" with a list of names. */
        public void putConnectHql(String hql, String name, Object value) {
            putConnectHql(hql);
            params.put(name, value);
        }

        /** Adds a join, e.g. "left join e.person.persCardSet pc". */
        public void putJoinTableHql(String hql) {
            joinHql.append(' ').append(hql);
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /** " order by e.a <type>, e.b <type>" for orderBy "a,e.b"; "" when there is no order. */
        private String orderHql() {
            if (orderBy == null || "".equals(orderBy)) {
                return "";
            }
            StringBuilder hql = new StringBuilder(" order by ");
            String[] fields = orderBy.split(",");
            for (int i = 0; i < fields.length; i++) {
                String field = fields[i].trim();
                hql.append(i == 0 ? "" : ", ").append(field.startsWith("e.") ? "" : "e.").append(field);
                hql.append(orderType == null || "".equals(orderType) ? "" : " " + orderType);
            }
            return hql.toString();
        }
    }
}
