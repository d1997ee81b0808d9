/*
 * Tests one holiday's round trip through eleHolidayAction on a newly registered controller. After
 * each edit or delete, the controller's queue is read, and its tail must be the holiday table
 * cleared and then refilled from the holidays still stored.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/** Holidays (J7): added, edited and deleted, each time sent anew to the controllers. */
public class EleHolidayActionTest extends ContextTestBase {

    /** the last two commands queued for the controller: the holiday table cleared, then filled (when any holiday is left) */
    private static List<String> lastTwo(String sn) throws Exception {
        List<String> cmds = queuedCmds(sn);
        // The two newest entries; throws if fewer than two commands were queued.
        return cmds.subList(cmds.size() - 2, cmds.size());
    }

    @Test
    public void holidayIsAddedEditedAndDeletedOnTheControllers() throws Exception {
        String sn = newSn("HOL");
        Controllers.register(sn, 1);
        String name = "New year " + sn;

        assertTrue(post("eleHolidayAction!edit.action", "eleHoliday.name", name, "eleHoliday.startDate", "2031-01-01",
                "eleHoliday.endDate", "2031-01-02", "eleHoliday.holidayType", "2", "eleHoliday.isLoopByYear", "true").contains("\"ret\":\"ok\""));
        JSONObject holiday = new JSONObject(post("eleHolidayAction!getAll.action", "eleHoliday.name", name)).getJSONArray("rows").getJSONObject(0);
        assertEquals("2031-01-02", holiday.getString("endDate"));
        assertEquals("DATA DELETE holiday\r\n", lastTwo(sn).get(0));
        // Dates go to the device as yyyyMMdd, and isLoopByYear true becomes Loop=1.
        assertTrue(lastTwo(sn).get(1), lastTwo(sn).get(1).contains("StartDate=20310101\tEndDate=20310102\tHolidayType=2\tLoop=1\r\n"));

        String id = holiday.getString("id");
        assertTrue(post("eleHolidayAction!getById.action", "id", id).contains("value=\"" + name + "\""));
        // Giving the id saves over the same holiday; only the end date moves, to 2031-01-03.
        assertTrue(post("eleHolidayAction!edit.action", "eleHoliday.id", id, "eleHoliday.name", name, "eleHoliday.startDate", "2031-01-01",
                "eleHoliday.endDate", "2031-01-03", "eleHoliday.holidayType", "2", "eleHoliday.isLoopByYear", "true").contains("\"ret\":\"ok\""));
        assertTrue(lastTwo(sn).get(1), lastTwo(sn).get(1).contains("StartDate=20310101\tEndDate=20310103\tHolidayType=2\tLoop=1\r\n"));
        // A start after the end is answered "false".
        assertEquals("false", post("eleHolidayAction!dataValid.action", "eleHoliday.startDate", "2031-01-03", "eleHoliday.endDate", "2031-01-01"));

        assertTrue(post("eleHolidayAction!del.action", "ids", id).contains("\"ret\":\"ok\""));
        assertTrue(post("eleHolidayAction!getAll.action", "eleHoliday.name", name).contains("\"total\":0"));
        List<String> cmds = queuedCmds(sn);
        // After the delete, the newest clear must be one of the last two commands, so at most one
        // fill follows it.
        assertTrue(cmds.toString(), cmds.lastIndexOf("DATA DELETE holiday\r\n") >= cmds.size() - 2);
        // That final command must not carry the deleted holiday's dates.
        assertTrue(!cmds.get(cmds.size() - 1).contains("EndDate=20310103"));
    }
}
