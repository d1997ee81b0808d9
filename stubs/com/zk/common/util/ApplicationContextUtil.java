/* Stand-in for the platform's com.zk.common.util.ApplicationContextUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.util.Locale;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ApplicationContextUtil implements ApplicationContextAware {
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        context = applicationContext;
    }

    public static Object getBean(Class<?> clazz) {
        return context.getBean(clazz);
    }

    public static ApplicationContext getContext() {
        return context;
    }

    /** The message text of an i18n key; the key itself when no messages file has it. */
    public static String getValue(String key) {
        return context.getMessage(key, null, key, Locale.getDefault());
    }
}
