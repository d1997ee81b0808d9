/* Stands in for the platform's first-run database initialisation: on an empty database runs the InitDBDataRunnable classes and saves what they return. */
package com.zk.host;

import com.zk.common.bean.InitDBDataRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class InitDBDataListener implements ServletContextListener {
    private static final Logger logger = Logger.getLogger(InitDBDataListener.class);

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        run(WebApplicationContextUtils.getRequiredWebApplicationContext(sce.getServletContext()));
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
    }

    /** Seeds the database when it holds no time segment yet (a new database). */
    public static void run(ApplicationContext ctx) {
        final SessionFactory sessionFactory = ctx.getBean(SessionFactory.class);
        TransactionTemplate tx = new TransactionTemplate(ctx.getBean(PlatformTransactionManager.class));
        Long count = tx.execute(new TransactionCallback<Long>() {
            @Override
            public Long doInTransaction(TransactionStatus status) {
                return sessionFactory.getCurrentSession().createQuery("select count(*) from EleTimeSeg", Long.class).uniqueResult();
            }
        });
        if (count > 0) {
            return;
        }
        for (final InitDBDataRunnable runnable : findRunnables()) {
            try {
                tx.execute(new TransactionCallbackWithoutResult() {
                    @Override
                    protected void doInTransactionWithoutResult(TransactionStatus status) {
                        List<?> data = runnable.getInitDBData();
                        if (data != null) {
                            Session session = sessionFactory.getCurrentSession();
                            for (Object entity : data) {
                                session.save(entity);
                            }
                        }
                    }
                });
                logger.info("Initial data saved: " + runnable.getClass().getName());
            } catch (Exception e) {
                logger.error("Exception:", e);
            }
        }
    }

    private static List<InitDBDataRunnable> findRunnables() {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AssignableTypeFilter(InitDBDataRunnable.class));
        List<InitDBDataRunnable> runnables = new ArrayList<>();
        for (BeanDefinition bd : scanner.findCandidateComponents("com.zk")) {
            try {
                runnables.add((InitDBDataRunnable) Class.forName(bd.getBeanClassName()).newInstance());
            } catch (Exception e) {
                logger.error("Exception:", e);
            }
        }
        Collections.sort(runnables, new Comparator<InitDBDataRunnable>() {
            @Override
            public int compare(InitDBDataRunnable a, InitDBDataRunnable b) {
                return Integer.compare(a.getInitOrder(), b.getInitOrder());
            }
        });
        return runnables;
    }
}
