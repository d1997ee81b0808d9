/*
 * Drives the auxiliary-input and device-event Struts actions through post, all against one
 * controller registered once for the class. Each test lists rows as JSON, opens the edit page by
 * id, posts an edit, then lists again by the new name to confirm that the same row changed. New
 * names carry the controller's serial, so a lookup by name finds only this run's row.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.entity.EleDevice;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** Auxiliary inputs (J4) and device events (J5) of a registered controller: listed, opened, renamed or given a level. */
public class EleAuxInAndEventActionTest extends ContextTestBase {
    /**
     * Two-floor controller created once and shared by both tests.
     */
    private static EleDevice dev;

    @BeforeClass
    public static void start() throws Exception {
        dev = Controllers.register(newSn("AUX"), 2);
    }

    @Test
    public void auxInputTakesANewNameThatIsThenTaken() throws Exception {
        // Rows are filtered by device id, and the first one is edited.
        JSONArray rows = new JSONObject(post("eleAuxInAction!getAll.action", "eleAuxIn.device.id", dev.getId().toString())).getJSONArray("rows");
        JSONObject auxIn = rows.getJSONObject(0);
        String page = post("eleAuxInAction!getById.action", "id", auxIn.getString("id"));
        // The page is passed as the failure message so a failing check shows what was rendered.
        assertTrue(page, page.contains(auxIn.getString("name")) && page.contains("eleAuxInAction!edit.action"));
        String name = "Door sensor " + dev.getSn();
        // isExist answers "true" while the name is still free; after the edit below it answers
        // "false".
        assertEquals("true", post("eleAuxInAction!isExist.action", "eleAuxIn.name", name));

        // Device, number and printer number are sent back unchanged, so only the name differs.
        String reply = post("eleAuxInAction!edit.action", "eleAuxIn.id", auxIn.getString("id"), "eleAuxIn.device.id", dev.getId().toString(),
                "eleAuxIn.auxNo", auxIn.getString("auxNo"), "eleAuxIn.printerNumber", auxIn.getString("printerNumber"), "eleAuxIn.name", name);

        assertTrue(reply, reply.contains("\"ret\":\"ok\""));
        JSONObject found = new JSONObject(post("eleAuxInAction!getAll.action", "eleAuxIn.name", name)).getJSONArray("rows").getJSONObject(0);
        // Same id and number show the row was edited in place, not added.
        assertEquals(auxIn.getString("id"), found.getString("id"));
        assertEquals(auxIn.getString("auxNo"), found.getString("auxNo"));
        assertEquals("false", post("eleAuxInAction!isExist.action", "eleAuxIn.name", name));
    }

    @Test
    public void deviceEventsListByNumberAndTakeALevel() throws Exception {
        // rows=3 limits the page to three events.
        JSONArray rows = new JSONObject(post("eleDeviceEventAction!getAll.action", "eleEvent.device.id", dev.getId().toString(), "rows", "3"))
                .getJSONArray("rows");
        assertEquals(3, rows.length());
        JSONObject event = rows.getJSONObject(1);
        // Events come back in ascending event number.
        assertTrue(rows.getJSONObject(0).getInt("eventNo") < event.getInt("eventNo"));
        assertTrue(post("eleDeviceEventAction!getById.action", "id", event.getString("id")).contains("eleDeviceEventAction!edit.action"));

        // Renames the second event and gives it level 2.
        String reply = post("eleDeviceEventAction!edit.action", "eleEvent.id", event.getString("id"), "eleEvent.device.id", dev.getId().toString(),
                "eleEvent.eventNo", event.getString("eventNo"), "eleEvent.name", "Alarm " + dev.getSn(), "eleEvent.eventLevel", "2");

        assertTrue(reply, reply.contains("\"ret\":\"ok\""));
        JSONObject found = new JSONObject(post("eleDeviceEventAction!getAll.action", "eleEvent.name", "Alarm " + dev.getSn())).getJSONArray("rows")
                .getJSONObject(0);
        assertEquals(event.getString("id"), found.getString("id"));
        // The level is read back as a number.
        assertEquals(2, found.getInt("eventLevel"));
    }
}
