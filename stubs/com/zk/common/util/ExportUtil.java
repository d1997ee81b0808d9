/* Stand-in for the platform's com.zk.common.util.ExportUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;

public class ExportUtil {
    private static final Pattern ROOT = Pattern.compile("\\bfrom\\s+(\\w+)\\s+e\\b");
    private static final String PATH = "\\w+(\\.\\w+)*";

    /**
     * Appends to the HQL (root alias e) the conditions of the list's query string, as the list filters: each
     * non-empty name=value whose name is a property path of e, or a form's "entity.path", text by part (like),
     * other values equal; then the order of sortName (or sort) and sortOrder (or order). The values go into the
     * text as literals (quotes doubled, numbers parsed), as the callers run the HQL without bind values.
     */
    public static String packageHQL(String queryConditions, List<String> params, String hql) {
        SessionFactoryImplementor factory = (SessionFactoryImplementor) ApplicationContextUtil.getBean(SessionFactory.class);
        Matcher root = ROOT.matcher(hql);
        ClassMetadata meta = root.find() ? factory.getClassMetadata(factory.getMetamodel().getImportedClassName(root.group(1))) : null;
        StringBuilder out = new StringBuilder(hql);
        String sortName = null;
        String sortOrder = "";
        for (String pair : queryConditions.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq > 0 ? pair.substring(0, eq) : "";
            String value = eq > 0 ? decode(pair.substring(eq + 1)) : "";
            if ("".equals(value) || !name.matches(PATH)) {
                continue;
            }
            if ("sortName".equals(name) || "sort".equals(name)) {
                sortName = value;
                continue;
            }
            if ("sortOrder".equals(name) || "order".equals(name)) {
                sortOrder = "asc".equalsIgnoreCase(value) || "desc".equalsIgnoreCase(value) ? " " + value : "";
                continue;
            }
            String path = name;
            Type type = propertyType(factory, meta, path);
            if (type == null && name.contains(".")) {
                path = name.substring(name.indexOf('.') + 1);
                type = propertyType(factory, meta, path);
            }
            if (type == null || type.isCollectionType() || type.isEntityType()) {
                continue;
            }
            Class<?> javaType = type.getReturnedClass();
            out.append(" and e.").append(path);
            if (String.class.equals(javaType)) {
                out.append(" like '%").append(value.replace("'", "''")).append("%'");
            } else if (Number.class.isAssignableFrom(javaType)) {
                out.append(" = ").append(new BigDecimal(value.trim()).toPlainString());
            } else if (Boolean.class.equals(javaType)) {
                out.append(" = ").append(Boolean.valueOf(value.trim()));
            } else {
                out.append(" = '").append(value.replace("'", "''")).append("'");
            }
        }
        if (sortName != null && sortName.matches(PATH) && propertyType(factory, meta, sortName) != null) {
            out.append(" order by e.").append(sortName).append(sortOrder);
        }
        return out.toString();
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the type of the property path under the entity, null when it has none */
    private static Type propertyType(SessionFactoryImplementor factory, ClassMetadata meta, String path) {
        Type type = null;
        for (String part : path.split("\\.")) {
            if (meta == null) {
                return null;
            }
            try {
                type = part.equals(meta.getIdentifierPropertyName()) ? meta.getIdentifierType() : meta.getPropertyType(part);
            } catch (HibernateException e) {
                return null;
            }
            meta = type.isEntityType() ? factory.getClassMetadata(((EntityType) type).getAssociatedEntityName()) : null;
        }
        return type;
    }
}
