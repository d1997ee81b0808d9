/* Stand-in for the platform's com.zk.common.util.ConverterUtil: collections joined into id lists. */
package com.zk.common.util;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ConverterUtil {
    /** the elements joined with commas, e.g. for an "in (...)" list */
    public static String collConvertStr(Collection<?> collection) {
        return StringUtils.join(collection, ",");
    }

    public static String getSqlParamFromList(List<?> list, String separator) {
        return StringUtils.join(list, separator);
    }
}
