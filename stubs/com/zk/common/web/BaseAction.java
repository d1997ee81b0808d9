/* Stand-in for the platform's com.zk.common.web.BaseAction: the members the elevator module calls. */
package com.zk.common.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BaseAction {
    protected Object dataObj;
    protected String msgStr;
    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected String retStr;

    public BaseAction() {
    }

    public void printWriter(Object obj) {
        throw new UnsupportedOperationException("BaseAction.printWriter");
    }

    public void writerRetData(String str, String str2, Object obj) {
        throw new UnsupportedOperationException("BaseAction.writerRetData");
    }

    public void writerRetResult(boolean flag) {
        throw new UnsupportedOperationException("BaseAction.writerRetResult");
    }

    public void writerRetResult(String str, String str2) {
        throw new UnsupportedOperationException("BaseAction.writerRetResult");
    }
}
