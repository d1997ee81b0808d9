package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;

/** The module-parameters job (J25): edit writes the download hour back to the settings and reschedules the download. */
public class EleParamSetActionTest extends ContextTestBase {

    /** the settings as written to the overlay file */
    private static Properties saved() throws Exception {
        Properties saved = new Properties();
        InputStream in = new FileInputStream(System.getProperty("app.config"));
        try {
            saved.load(in);
        } finally {
            in.close();
        }
        return saved;
    }

    @Test
    public void editSavesTheCronAndReschedulesTheTrigger() throws Exception {
        assertTrue(post("eleParamSetAction!getParam.action").contains("down_event_hours"));

        String reply = post("eleParamSetAction!edit.action", "down_event_hours", "3");

        assertTrue(reply, reply.contains("\"ret\":\"ok\""));
        assertEquals("0 0 3 * * ? *", saved().getProperty("ele.downNewLogExpression"));
        CronTrigger trigger = (CronTrigger) context.getBean("eleStartQuertz", Scheduler.class)
                .getTrigger(TriggerKey.triggerKey("eleDownEventTime", "DEFAULT"));
        assertEquals("0 0 3 * * ? *", trigger.getCronExpression());

        // a refused hour leaves the settings as they were
        Properties before = saved();
        assertTrue(post("eleParamSetAction!edit.action", "down_event_hours", "25").contains("\"ret\":\"400\""));
        assertEquals(before, saved());
    }
}
