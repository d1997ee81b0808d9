/* Stand-in for the platform's com.zk.common.util.ClassUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class ClassUtil {
    private static final Logger logger = Logger.getLogger(ClassUtil.class);

    /** Whether the class or one of its superclasses declares a field of that name. */
    public static boolean fieldIsExist(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                c.getDeclaredField(name);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return false;
    }

    /** Sets the bean's properties from the map entries named prefix + separator + property, e.g. "elePerson#startTime". */
    public static Object objectToBean(Object bean, Map<String,Object> map, String prefix, String separator) {
        String head = prefix + separator;
        for (Map.Entry<String,Object> entry : map.entrySet()) {
            if (!entry.getKey().startsWith(head)) {
                continue;
            }
            String name = entry.getKey().substring(head.length());
            try {
                if (!PropertyUtils.isWriteable(bean, name)) {
                    continue;
                }
                PropertyUtils.setProperty(bean, name, convert(entry.getValue(), PropertyUtils.getPropertyType(bean, name)));
            } catch (Exception e) {
                logger.error("Exception:", e);
            }
        }
        return bean;
    }

    private static Object convert(Object value, Class<?> type) throws Exception {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        if (Date.class.isAssignableFrom(type)) {
            return new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(text);
        }
        return ConvertUtils.convert(text, type);
    }
}
