package com.zk.ele;

import com.zk.common.util.PropertiesUtil;
import com.zk.host.HostMain;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.io.IOUtils;
import org.codehaus.jettison.json.JSONObject;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.BeforeClass;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Starts the program once per test JVM as HostMain does (Jetty on a free port of 127.0.0.1 with the Spring
 * context, Struts, Jersey, the module's servlet and the device-server stand-in) on an in-memory H2 database
 * and the local Redis (its database 1), before the first test class runs. The settings overlay is a temp file (system
 * property app.config), set when this class loads, before PropertiesUtil first reads the settings.
 */
public abstract class ContextTestBase {
    protected static ApplicationContext context;
    protected static StringRedisTemplate redis;
    protected static JdbcTemplate jdbc;
    private static String baseUrl;
    /** serials the tests used; their device-server queues and states are dropped at exit */
    private static final List<String> sns = new ArrayList<String>();

    static {
        if (System.getProperty("app.config") == null) {
            try {
                File settings = File.createTempFile("ele-test", ".properties");
                settings.deleteOnExit();
                FileWriter out = new FileWriter(settings);
                out.write("db.url=jdbc:h2:mem:ele;DB_CLOSE_DELAY=-1;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=VALUE\n");
                // Redis database 1: a program running beside the tests keeps database 0 to itself
                out.write("redis.database=1\n");
                out.close();
                System.setProperty("app.config", settings.getPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @BeforeClass
    public static synchronized void startContext() throws Exception {
        if (context == null) {
            final Server server = HostMain.start(0);
            baseUrl = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
            PropertiesUtil.setProperty("adms.url", baseUrl);
            context = WebApplicationContextUtils.getRequiredWebApplicationContext(
                    ((ServletContextHandler) server.getHandler()).getServletContext());
            redis = context.getBean("stringRedisTemplate", StringRedisTemplate.class);
            jdbc = new JdbcTemplate(context.getBean(DataSource.class));
            Runtime.getRuntime().addShutdownHook(new Thread() {
                @Override
                public void run() {
                    for (String sn : sns) {
                        redis.delete("DEV_RTMONITOR_STATE_" + sn);
                        for (String cmd : redis.opsForList().range("ADMS_CMD_" + sn, 0, -1)) {
                            redis.delete("ADMS_CMD_SN_" + cmd.replaceAll(".*\"id\":(\\d+).*", "$1"));
                        }
                        redis.delete("ADMS_CMD_" + sn);
                    }
                }
            });
        }
    }

    /** a serial no test run has used yet; dropped from Redis at exit */
    protected static String newSn(String prefix) {
        String sn = prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
        sns.add(sn);
        return sn;
    }

    /** marks the controller online (or offline) the way the device server does when it connects */
    protected static void setOnline(String sn, boolean online) {
        redis.opsForValue().set("DEV_RTMONITOR_STATE_" + sn, "{\"sn\":\"" + sn + "\",\"connect\":" + (online ? 1 : 0) + "}");
    }

    /** the command texts queued for the controller at the device-server stand-in, oldest first */
    protected static List<String> queuedCmds(String sn) throws Exception {
        List<String> cmds = new ArrayList<String>();
        for (String cmd : redis.opsForList().range("ADMS_CMD_" + sn, 0, -1)) {
            cmds.add(new JSONObject(cmd).getJSONArray("cmd").getString(0));
        }
        return cmds;
    }

    /** the last n command texts queued for the controller */
    protected static List<String> lastCmds(String sn, int n) throws Exception {
        List<String> cmds = queuedCmds(sn);
        return cmds.subList(cmds.size() - n, cmds.size());
    }

    /**
     * Hands a package of queried data (a controller's answer to a DATA QUERY) to the program as the device server does,
     * through the Redis list that the servlet's query thread drains; answers that thread's record of the package once
     * it is done (QUERY_DATA_CMDID_&lt;cmdId&gt;: count, insert, update), or what it holds after 10 s.
     */
    protected static JSONObject pushQueryData(JSONObject data) throws Exception {
        String progress = "QUERY_DATA_CMDID_" + data.getInt("cmdId");
        redis.delete(progress);
        redis.opsForList().rightPush("QUERY_DATA_ELE", data.toString());
        JSONObject done = new JSONObject();
        for (int i = 0; i < 100 && done.optInt("packIdx") != data.getInt("packCnt") && !done.has("exception"); i++) {
            Thread.sleep(100);
            String json = redis.opsForValue().get(progress);
            done = json == null ? done : new JSONObject(json);
        }
        redis.delete(progress);
        return done;
    }

    /** POSTs form fields (name, value, name, value …) to a path of the running program; answers the body */
    protected static String post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        return send(path, "application/x-www-form-urlencoded", form.toString());
    }

    /** POSTs a JSON body to a path of the running program (e.g. api/ele/setDevInfo); answers the body */
    protected static String postJson(String path, JSONObject json) throws Exception {
        return send(path, "application/json;charset=UTF-8", json.toString());
    }

    private static String send(String path, String contentType, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            return in == null ? "" : IOUtils.toString(in, "UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
