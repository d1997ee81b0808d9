/* Stand-in for the platform's com.zk.common.util.SQLUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/** Query texts by key, from every classpath*:sql/*.xml file (java.util.Properties XML format). */
public class SQLUtil {
    private static final Logger logger = Logger.getLogger(SQLUtil.class);
    private static Properties queries;

    public static String getHQL(String key) {
        return getText(key);
    }

    public static String getSQL(String key) {
        return getText(key);
    }

    private static String getText(String key) {
        String text = getQueries().getProperty(key);
        if (text == null) {
            logger.error("No query text for key " + key);
        }
        return text;
    }

    private static synchronized Properties getQueries() {
        if (queries == null) {
            Properties props = new Properties();
            try {
                for (Resource resource : new PathMatchingResourcePatternResolver().getResources("classpath*:sql/*.xml")) {
                    InputStream in = resource.getInputStream();
                    try {
                        props.loadFromXML(in);
                    } finally {
                        in.close();
                    }
                }
            } catch (Exception e) {
                logger.error("Exception:", e);
            }
            queries = props;
        }
        return queries;
    }
}
