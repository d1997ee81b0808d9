/* Stand-in for the platform's form conversion of times: "HH:mm" or "HH:mm:ss" to java.sql.Time (struts-conversion.properties). */
package com.zk.common.web;

import java.sql.Time;
import java.util.Map;

import org.apache.struts2.util.StrutsTypeConverter;

public class TimeConverter extends StrutsTypeConverter {

    @Override
    public Object convertFromString(Map context, String[] values, Class toClass) {
        String text = values[0].trim();
        if (text.isEmpty()) {
            return null;
        }
        return Time.valueOf(text.length() == 5 ? text + ":00" : text);
    }

    @Override
    public String convertToString(Map context, Object o) {
        return o == null ? "" : o.toString().substring(0, 5);
    }
}
