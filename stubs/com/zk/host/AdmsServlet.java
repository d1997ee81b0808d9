/* Stands in for the device-communication server (/adms/*): keeps each device's commands in Redis and answers their results. */
package com.zk.host;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * POST setCmdList {module, sn, cmdType, commType, cmd:[...], timeout?} -> {"retValue":"<id>"}; the command is
 * appended to the list ADMS_CMD_<sn> with its id.
 * POST getCmdResult {cmdId:"id1,id2", timeout:<s>} -> {"id1":{"result":0}, ...}: a command's result is 0 once
 * its device is online (DEV_RTMONITOR_STATE_<sn> with connect 1); waits until every id has one or the timeout.
 * POST delDevInfo / delRedisCmd {sn:"sn1,sn2"} -> {"retValue":"<commands dropped>"}.
 * GET cmd?sn=X -> the device's queued commands.
 */
public class AdmsServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
    private static final Logger logger = Logger.getLogger(AdmsServlet.class);
    private static final String SEQ_KEY = "ADMS_CMD_SEQ";
    private static final String CMD_KEY = "ADMS_CMD_";
    private static final String CMD_SN_KEY = "ADMS_CMD_SN_";

    private StringRedisTemplate redis;

    @Override
    public void init() {
        redis = WebApplicationContextUtils.getRequiredWebApplicationContext(getServletContext())
                .getBean("stringRedisTemplate", StringRedisTemplate.class);
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String sn = req.getParameter("sn");
        if (!"/cmd".equals(req.getPathInfo()) || sn == null) {
            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        JSONArray cmds = new JSONArray();
        try {
            for (String cmd : redis.opsForList().range(CMD_KEY + sn, 0, -1)) {
                cmds.put(new JSONObject(cmd));
            }
        } catch (JSONException e) {
            logger.error("Exception:", e);
        }
        write(resp, cmds.toString());
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = String.valueOf(req.getPathInfo());
        try {
            JSONObject in = new JSONObject(IOUtils.toString(req.getInputStream(), "UTF-8"));
            JSONObject out;
            if ("/setCmdList".equals(path)) {
                out = setCmdList(in);
            } else if ("/getCmdResult".equals(path)) {
                out = getCmdResult(in);
            } else if ("/delDevInfo".equals(path) || "/delRedisCmd".equals(path)) {
                out = new JSONObject().put("retValue", String.valueOf(delCmds(in.getString("sn"))));
            } else {
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            write(resp, out.toString());
        } catch (Exception e) {
            logger.error("Exception:", e);
            resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage());
        }
    }

    private JSONObject setCmdList(JSONObject cmd) throws JSONException {
        String sn = cmd.getString("sn");
        Long id = redis.opsForValue().increment(SEQ_KEY);
        cmd.put("id", id);
        redis.opsForList().rightPush(CMD_KEY + sn, cmd.toString());
        redis.opsForValue().set(CMD_SN_KEY + id, sn);
        return new JSONObject().put("retValue", String.valueOf(id));
    }

    private JSONObject getCmdResult(JSONObject in) throws JSONException, InterruptedException {
        String[] ids = in.getString("cmdId").split(",");
        long deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(in.optInt("timeout"));
        JSONObject results = new JSONObject();
        while (true) {
            for (String id : ids) {
                String sn = redis.opsForValue().get(CMD_SN_KEY + id.trim());
                // In this stub a command's result is always 0 and depends only on its device being
                // marked connected in DEV_RTMONITOR_STATE_<sn>, not on the command having been
                // fetched or run, whereas the device-communication server answers with the result
                // the device reports back.
                if (!results.has(id.trim()) && sn != null && isOnline(sn)) {
                    results.put(id.trim(), new JSONObject().put("result", 0));
                }
            }
            if (results.length() == ids.length || System.currentTimeMillis() >= deadline) {
                return results;
            }
            Thread.sleep(200);
        }
    }

    private boolean isOnline(String sn) throws JSONException {
        String state = redis.opsForValue().get("DEV_RTMONITOR_STATE_" + sn);
        return state != null && new JSONObject(state).optInt("connect") == 1;
    }

    private int delCmds(String sns) throws JSONException {
        int count = 0;
        for (String sn : sns.split(",")) {
            List<String> cmds = redis.opsForList().range(CMD_KEY + sn, 0, -1);
            for (String cmd : cmds) {
                redis.delete(CMD_SN_KEY + new JSONObject(cmd).getString("id"));
            }
            redis.delete(CMD_KEY + sn);
            count += cmds.size();
        }
        return count;
    }

    private void write(HttpServletResponse resp, String body) throws IOException {
        resp.setContentType("application/json;charset=UTF-8");
        resp.getWriter().write(body);
    }
}
