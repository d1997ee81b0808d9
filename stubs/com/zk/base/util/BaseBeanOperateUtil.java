/* Stand-in for the platform's com.zk.base.util.BaseBeanOperateUtil: bean properties to JSON (API replies, RT events). */
package com.zk.base.util;

import com.zk.common.util.Validator;

import java.beans.PropertyDescriptor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class BaseBeanOperateUtil {
    /** all simple-valued properties of the bean */
    public static JSONObject beanToJson(Object obj) throws Exception {
        return beanToJson(obj, null);
    }

    /**
     * The properties named in attribute (comma-separated; a dotted name reads a nested bean, e.g. "device.sn"),
     * or all when it is empty. Only simple values are written (dates as yyyy-MM-dd HH:mm:ss); null, unknown or
     * non-simple properties are left out.
     */
    public static JSONObject beanToJson(Object obj, String attribute) throws Exception {
        JSONObject json = new JSONObject();
        BeanWrapper bean = new BeanWrapperImpl(obj);
        List<String> names = new ArrayList<String>();
        if (Validator.isNotNull(attribute)) {
            for (String name : attribute.split(",")) {
                names.add(name.trim());
            }
        } else {
            for (PropertyDescriptor pd : bean.getPropertyDescriptors()) {
                names.add(pd.getName());
            }
        }
        for (String name : names) {
            if ("class".equals(name) || !bean.isReadableProperty(name)
                    || !BeanUtils.isSimpleValueType(bean.getPropertyType(name))) {
                continue;
            }
            Object value = bean.getPropertyValue(name);
            if (value instanceof Date) {
                value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
            }
            json.put(name, value);
        }
        return json;
    }
}
