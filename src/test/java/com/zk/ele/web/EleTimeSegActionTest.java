/*
 * Two tests drive the time-segment actions through posted requests and read the answers as JSON or
 * plain text. The first creates a segment and reads it back. It then checks the name check and the
 * command queued for the device, and shows that a floor using the segment blocks its deletion
 * until the floor is cleared. The second covers the refused deletion of id 1 and the interval
 * check.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.entity.EleDevice;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/** Time segments (J6): a new one is listed and sent to the controllers, kept while a floor uses it, then deleted from them. */
public class EleTimeSegActionTest extends ContextTestBase {

    /**
     * Re-posts the floor's own id, device, number and name, so that only the pass-mode segment
     * changes; lock delay 5 and active segment 1 are fixed. An empty passModeSegId clears the
     * floor's use of the segment, which is what lets the second delete pass.
     */
    private static String floorEdit(JSONObject floor, String passModeSegId) throws Exception {
        return post("eleFloorAction!edit.action", "eleFloor.id", floor.getString("id"), "eleFloor.device.id", floor.getJSONObject("device").getString("id"),
                "eleFloor.floorNo", floor.getString("floorNo"), "eleFloor.name", floor.getString("name"), "eleFloor.lockDelay", "5",
                "eleFloor.activeTimeSeg.id", "1", "eleFloor.passModeTimeSeg.id", passModeSegId);
    }

    @Test
    public void newSegmentIsSentUsedKeptAndThenDeleted() throws Exception {
        String sn = newSn("TSG");
        EleDevice dev = Controllers.register(sn, 1);
        // The serial goes into the name so that the name filters below pick this test's segment as
        // row 0 and count it in total.
        String name = "Office " + sn;

        // Only Monday's first interval is given; every other interval is left unset.
        String reply = post("eleTimeSegAction!edit.action", "eleTimeSeg.name", name, "eleTimeSeg.mondayStart1", "08:00", "eleTimeSeg.mondayEnd1", "18:30");

        assertTrue(reply, reply.contains("\"ret\":\"ok\""));
        JSONObject seg = new JSONObject(post("eleTimeSegAction!getAll.action", "eleTimeSeg.name", name)).getJSONArray("rows").getJSONObject(0);
        // The stored time comes back with seconds added: "08:00" is read back as "08:00:00".
        assertEquals("08:00:00", seg.getString("mondayStart1"));
        String id = seg.getString("id");
        // A taken name answers "false"; passing the same value again as name answers "true".
        assertEquals("false", post("eleTimeSegAction!isExist.action", "eleTimeSeg.name", name));
        assertEquals("true", post("eleTimeSegAction!isExist.action", "eleTimeSeg.name", name, "name", name));
        List<String> cmds = queuedCmds(sn);
        // The device's last queued command carries the segment under its id, tab-separated. Unset
        // Sunday is three 00:00-00:00 intervals and Monday starts with 08:00-18:30.
        assertTrue(cmds.toString(), cmds.get(cmds.size() - 1).contains("TimezoneId=" + id + "\tSun=00:00-00:00;00:00-00:00;00:00-00:00\tMon=08:00-18:30;"));

        JSONObject floor = new JSONObject(post("eleFloorAction!getAll.action", "eleFloor.device.id", dev.getId().toString()))
                .getJSONArray("rows").getJSONObject(0);
        assertTrue(floorEdit(floor, id).contains("\"ret\":\"ok\""));
        // While the floor uses the segment, del answers 500 and the row stays (total 1).
        assertEquals("{\"ret\":\"500\",\"msg\":\"Time zone is in use and cannot be deleted\"}", post("eleTimeSegAction!del.action", "ids", id));
        assertTrue(post("eleTimeSegAction!getAll.action", "eleTimeSeg.name", name).contains("\"total\":1"));

        assertTrue(floorEdit(floor, "").contains("\"ret\":\"ok\""));
        assertTrue(post("eleTimeSegAction!del.action", "ids", id).contains("\"ret\":\"ok\""));
        assertTrue(post("eleTimeSegAction!getAll.action", "eleTimeSeg.name", name).contains("\"total\":0"));
        cmds = queuedCmds(sn);
        // Deleting queues one DATA DELETE command for the id, ending in CR LF.
        assertEquals("DATA DELETE timezone TimezoneId=" + id + "\r\n", cmds.get(cmds.size() - 1));
    }

    @Test
    public void initialSegmentIsRefusedAndSegmentChecksItsIntervals() throws Exception {
        // Id 1 is refused as initial data and still listed; the comma after 1 keeps ids such as 10
        // from matching.
        assertEquals("{\"ret\":\"500\",\"msg\":\"Initial data cannot be deleted\"}", post("eleTimeSegAction!del.action", "ids", "1"));
        assertTrue(post("eleTimeSegAction!getAll.action").contains("\"id\":1,"));
        // Only Friday's second interval is sent: start 18:00 after end 08:00 gives "false", and
        // the reverse gives "true".
        assertEquals("false", post("eleTimeSegAction!dataValid.action", "eleTimeSeg.fridayStart2", "18:00", "eleTimeSeg.fridayEnd2", "08:00"));
        assertEquals("true", post("eleTimeSegAction!dataValid.action", "eleTimeSeg.fridayStart2", "08:00", "eleTimeSeg.fridayEnd2", "18:00"));
    }
}
