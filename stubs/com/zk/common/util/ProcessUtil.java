/* Stand-in for the platform's com.zk.common.util.ProcessUtil: progress of a long run, kept in the HTTP session of the request running it. */
package com.zk.common.util;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts2.ActionContext;
import org.apache.struts2.ServletActionContext;
import org.codehaus.jettison.json.JSONObject;

/**
 * Each step is logged and, when a Struts request runs the work, stored in its session as the attribute "process":
 * {"state":…,"percent":…,"msg":<the messages so far, texts resolved>,"finished":true|false}.
 */
public class ProcessUtil {
    private static final Logger logger = Logger.getLogger(ProcessUtil.class);
    private static final String SESSION_KEY = "process";

    private final HttpSession session;
    private final StringBuilder msg = new StringBuilder();

    public ProcessUtil() {
        session = ActionContext.getContext() != null && ServletActionContext.getRequest() != null
                ? ServletActionContext.getRequest().getSession() : null;
    }

    public void beginProcess(String str) {
        msg.setLength(0);
        store(0, 0, str, false);
    }

    public void finishProcess(String str) {
        store(0, 100, str, true);
    }

    public void setProcess(ProcessUtil.ProcessBean processBean) {
        store(processBean.state, processBean.percent, processBean.msg, false);
    }

    private void store(int state, int percent, String text, boolean finished) {
        if (text != null) {
            msg.append(PageUtil.i18n(text));
        }
        try {
            JSONObject process = new JSONObject();
            process.put("state", state);
            process.put("percent", percent);
            process.put("msg", msg.toString());
            process.put("finished", finished);
            logger.info("process: " + process);
            if (session != null) {
                session.setAttribute(SESSION_KEY, process.toString());
            }
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
    }

    public class ProcessBean {
        private final int state;
        private final int percent;
        private final String msg;

        public ProcessBean(int num, int num2) {
            this(num, num2, null);
        }

        public ProcessBean(int num, int num2, String str) {
            state = num;
            percent = num2;
            msg = str;
        }
    }
}
