package com.zk.ele;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the whole Spring context (platform stand-in + module) once per test JVM, on an in-memory H2
 * database and the local Redis. The settings overlay is a temp file (system property app.config), set
 * when this class loads, before PropertiesUtil first reads the settings.
 */
public abstract class ContextTestBase {
    protected static ClassPathXmlApplicationContext context;

    static {
        if (System.getProperty("app.config") == null) {
            try {
                File settings = File.createTempFile("ele-test", ".properties");
                settings.deleteOnExit();
                FileWriter out = new FileWriter(settings);
                out.write("db.url=jdbc:h2:mem:ele;DB_CLOSE_DELAY=-1;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=VALUE\n");
                out.close();
                System.setProperty("app.config", settings.getPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static synchronized ClassPathXmlApplicationContext startContext() {
        if (context == null) {
            context = new ClassPathXmlApplicationContext("applicationContext-platform.xml", "applicationContext-ele.xml");
            context.registerShutdownHook();
        }
        return context;
    }
}
