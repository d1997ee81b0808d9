/* Stand-in for the platform's form conversion of dates: "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" to java.util.Date or Timestamp (struts-conversion.properties). */
package com.zk.common.web;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.struts2.conversion.TypeConversionException;
import org.apache.struts2.util.StrutsTypeConverter;

public class DateConverter extends StrutsTypeConverter {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public Object convertFromString(Map context, String[] values, Class toClass) {
        String text = values[0].trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(text.length() > 10 ? DATE_TIME : "yyyy-MM-dd").parse(text);
            return toClass == Timestamp.class ? new Timestamp(date.getTime()) : date;
        } catch (ParseException e) {
            throw new TypeConversionException(e);
        }
    }

    @Override
    public String convertToString(Map context, Object o) {
        return o == null ? "" : new SimpleDateFormat(DATE_TIME).format((Date) o);
    }
}
