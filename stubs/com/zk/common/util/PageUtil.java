/* Stand-in for the platform's com.zk.common.util.PageUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServletRequest;

public class PageUtil {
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

    public static String processInConnectHql(String str, String str2, String str3) {
        throw new UnsupportedOperationException("PageUtil.processInConnectHql");
    }
}
