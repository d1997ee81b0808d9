package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ActionContext;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;

/** The module-parameters job: edit writes the download hour back to the settings and reschedules the download. */
public class EleParamSetActionTest extends ContextTestBase {

    @Test
    public void editSavesTheCronAndReschedulesTheTrigger() throws Exception {
        startContext();
        final StringWriter body = new StringWriter();
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HttpServletRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getParameter".equals(method.getName()) && "down_event_hours".equals(args[0]) ? "3" : null;
                    }
                });
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HttpServletResponse.class}, new InvocationHandler() {
                    private final PrintWriter writer = new PrintWriter(body);
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "getWriter".equals(method.getName()) ? writer : null;
                    }
                });
        ActionContext.of().withServletRequest(request).withServletResponse(response).bind();
        try {
            ((EleParamSetAction) context.getBean("eleParamSetAction")).edit();
        } finally {
            ActionContext.clear();
        }

        assertTrue(body.toString(), body.toString().contains("\"ret\":\"ok\""));
        Properties saved = new Properties();
        InputStream in = new FileInputStream(System.getProperty("app.config"));
        try {
            saved.load(in);
        } finally {
            in.close();
        }
        assertEquals("0 0 3 * * ? *", saved.getProperty("ele.downNewLogExpression"));
        CronTrigger trigger = (CronTrigger) context.getBean("eleStartQuertz", Scheduler.class)
                .getTrigger(TriggerKey.triggerKey("eleDownEventTime", "DEFAULT"));
        assertEquals("0 0 3 * * ? *", trigger.getCronExpression());
    }
}
