/* Stand-in for the platform's com.zk.common.web.BaseAction: the Struts action base with its JSON replies. */
package com.zk.common.web;

import com.zk.common.util.PageUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts2.ActionContext;
import org.apache.struts2.ServletActionContext;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class BaseAction {
    private static final Logger logger = Logger.getLogger(BaseAction.class);

    protected Object dataObj;
    protected String msgStr;
    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected String retStr = "ok";

    public BaseAction() {
        if (ActionContext.getContext() != null) {
            request = ServletActionContext.getRequest();
            response = ServletActionContext.getResponse();
        }
    }

    public void printWriter(Object obj) {
        boolean json = obj instanceof JSONObject || obj instanceof JSONArray;
        response.setContentType(json ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
        try {
            response.getWriter().write(String.valueOf(obj));
            response.getWriter().flush();
        } catch (IOException e) {
            logger.error("Exception:", e);
        }
    }

    public void writerRetData(String str, String str2, Object obj) {
        try {
            JSONObject ret = new JSONObject();
            ret.put("ret", str);
            ret.put("msg", str2 == null ? "" : PageUtil.i18n(str2));
            ret.put("data", obj);
            printWriter(ret);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
    }

    public void writerRetResult(boolean flag) {
        printWriter(String.valueOf(flag));
    }

    public void writerRetResult(String str, String str2) {
        writerRetData(str, str2, null);
    }
}
