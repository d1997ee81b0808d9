/* Stands in for the platform's web host: starts Jetty with the Spring context, Struts, Jersey, the module's servlet and the device-server stand-in. */
package com.zk.host;

import com.zk.common.util.PropertiesUtil;
import com.zk.ele.resources.EleRTDataMonitorServlet;
import com.sun.jersey.spi.spring.container.servlet.SpringServlet;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.EnumSet;
import java.util.ResourceBundle;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.struts2.dispatcher.filter.StrutsPrepareAndExecuteFilter;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.orm.hibernate5.support.OpenSessionInViewFilter;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.ContextLoaderListener;

public class HostMain {

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(PropertiesUtil.getValue("web.port"))).join();
    }

    public static Server start(int port) throws Exception {
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        File webRoot = new File("data/webroot");
        webRoot.mkdirs();
        context.setResourceBase(webRoot.getAbsolutePath());
        context.setInitParameter(ContextLoader.CONFIG_LOCATION_PARAM,
                "classpath:applicationContext-platform.xml classpath:applicationContext-ele.xml");
        // listeners run in this order, before any filter or servlet starts
        context.addEventListener(new ContextLoaderListener());
        context.addEventListener(new InitDBDataListener());
        context.getSessionHandler().addEventListener(new MessagesToSession());

        EnumSet<DispatcherType> requests = EnumSet.of(DispatcherType.REQUEST);
        context.addFilter(OpenSessionInViewFilter.class, "/*", requests);
        context.addFilter(StrutsPrepareAndExecuteFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST, DispatcherType.FORWARD));

        ServletHolder jersey = new ServletHolder(new SpringServlet());
        jersey.setInitOrder(1);
        context.addServlet(jersey, "/api/*");
        ServletHolder rtData = new ServletHolder(EleRTDataMonitorServlet.class);
        rtData.setInitOrder(9);
        context.addServlet(rtData, "/dealEleRTData/*");
        ServletHolder adms = new ServletHolder(AdmsServlet.class);
        adms.setInitOrder(2);
        context.addServlet(adms, "/adms/*");

        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        server.setHandler(context);
        server.setStopAtShutdown(true);
        server.start();
        return server;
    }

    /** As the platform does at sign-in, each new session holds the message texts under their keys (pages read them there). */
    static class MessagesToSession implements HttpSessionListener {
        @Override
        public void sessionCreated(HttpSessionEvent se) {
            for (String basename : new String[]{"i18n/platform", "i18n/ele"}) {
                ResourceBundle messages = ResourceBundle.getBundle(basename);
                for (String key : messages.keySet()) {
                    se.getSession().setAttribute(key, messages.getString(key));
                }
            }
        }

        @Override
        public void sessionDestroyed(HttpSessionEvent se) {
        }
    }
}
