/* Stand-in for the platform's com.zk.common.util.PropertiesUtil: the members the elevator module calls. */
package com.zk.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Settings: application.properties from the classpath, overlaid by the writable copy at
 * ./data/application.properties (or the file named by the system property app.config).
 */
public class PropertiesUtil {
    private static final Logger logger = Logger.getLogger(PropertiesUtil.class);
    private static Properties properties;

    public static synchronized Properties getProperties() {
        if (properties == null) {
            Properties props = new Properties();
            try {
                InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream("application.properties");
                try {
                    props.load(in);
                } finally {
                    in.close();
                }
                File file = writableFile();
                if (file.isFile()) {
                    in = new FileInputStream(file);
                    try {
                        props.load(in);
                    } finally {
                        in.close();
                    }
                }
            } catch (Exception e) {
                logger.error("Exception:", e);
            }
            properties = props;
        }
        return properties;
    }

    public static String getValue(String key) {
        return getProperties().getProperty(key);
    }

    public static JSONObject sendWebRequest(String path, JSONObject json) throws IOException, JSONException {
        return sendWebRequest(path, json, 30000);
    }

    /** POSTs the JSON to the device-communication server (setting adms.url) plus the path; returns its JSON reply. */
    public static JSONObject sendWebRequest(String path, JSONObject json, int timeoutMs) throws IOException, JSONException {
        HttpURLConnection conn = (HttpURLConnection) new URL(getValue("adms.url") + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(timeoutMs);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            try {
                out.write(json.toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            InputStream in = conn.getInputStream();
            try {
                return new JSONObject(IOUtils.toString(in, "UTF-8"));
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Sets the value (null removes the setting) and writes the whole set back to the writable settings file. */
    public static synchronized void setProperty(String key, String value) {
        Properties props = getProperties();
        if (value == null) {
            props.remove(key);
        } else {
            props.setProperty(key, value);
        }
        File file = writableFile();
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                props.store(out, "application settings");
            } finally {
                out.close();
            }
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
    }

    private static File writableFile() {
        return new File(System.getProperty("app.config", "./data/application.properties"));
    }
}
