/* Stand-in for the platform's com.zk.common.util.PageUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class PageUtil {
    private static final int IN_LIST_MAX = 1000;
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([A-Za-z0-9_.\\-]+)\\}");

    /** Replaces each ${key} by its message text; a key without text stays as it is. */
    public static String i18n(String text) {
        return i18n(text, Locale.getDefault());
    }

    public static String i18n(HttpServletRequest request, String text) {
        return i18n(text, request.getLocale());
    }

    private static String i18n(String text, Locale locale) {
        if (text == null) {
            return null;
        }
        Matcher matcher = PLACEHOLDER.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String message = ApplicationContextUtil.getContext().getMessage(matcher.group(1), null, matcher.group(), locale);
            matcher.appendReplacement(out, Matcher.quoteReplacement(message));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * " field in (ids)" (op "in" or "not in"); a long id list is cut into lists of IN_LIST_MAX ids joined by or (in)
     * or and (not in), in parentheses.
     */
    public static String processInConnectHql(String str, String str2, String str3) {
        String[] ids = str3.split(",");
        if (ids.length <= IN_LIST_MAX) {
            return " " + str2 + " " + str + " (" + str3 + ")";
        }
        StringBuilder hql = new StringBuilder(" (");
        for (int from = 0; from < ids.length; from += IN_LIST_MAX) {
            String[] part = Arrays.copyOfRange(ids, from, Math.min(ids.length, from + IN_LIST_MAX));
            hql.append(from == 0 ? "" : "not in".equals(str.trim()) ? " and " : " or ");
            hql.append(str2).append(' ').append(str).append(" (").append(StringUtils.join(part, ",")).append(')');
        }
        return hql.append(')').toString();
    }
}
