/*
 * Checks that editing a reader's verify mode and action interval on its screen queues one SET
 * OPTIONS command for its controller, that readerExist reports a name already held, and that
 * applyTo 2 pushes the same options to another controller.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.entity.EleDevice;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/** Reader settings (J3): a reader's verify mode edited on its page is pushed to its controller. */
public class EleReaderActionTest extends ContextTestBase {

    @Test
    public void verifyModeEditQueuesTheReaderOptions() throws Exception {
        String sn = newSn("RDR");
        EleDevice dev = Controllers.register(sn, 2);
        // The first reader listed for the controller, found by filtering getAll on its device id.
        JSONObject reader = new JSONObject(post("eleReaderAction!getAll.action", "eleReader.device.id", dev.getId().toString()))
                .getJSONArray("rows").getJSONObject(0);
        String page = post("eleReaderAction!getById.action", "id", reader.getString("id"));
        assertTrue(page, page.contains(reader.getString("name")) && page.contains("eleReaderAction!edit.action"));

        String reply = post("eleReaderAction!edit.action", "eleReader.id", reader.getString("id"), "eleReader.device.id", dev.getId().toString(),
                "eleReader.name", "Car reader " + sn, "eleReader.verifyMode", "4", "eleReader.actionInterval", "3", "eleReader.wiegandFmt.id", "1");

        assertTrue(reply, reply.contains("\"ret\":\"ok\""));
        // Verify mode 4 and interval 3 go out as Door1VerifyType and Door1Intertime in one
        // command; the list's text shows it is the only one queued.
        assertEquals("[SET OPTIONS Door1Intertime=3,Door1VerifyType=4\r\n]", queuedCmds(sn).toString());
        // A name already held answers false; passing it as readerName too, as the reader's own
        // name, answers true.
        assertEquals("false", post("eleReaderAction!readerExist.action", "eleReader.name", "Car reader " + sn));
        assertEquals("true", post("eleReaderAction!readerExist.action", "eleReader.name", "Car reader " + sn, "readerName", "Car reader " + sn));

        // applied to every controller's reader, one registered without MachineType among them
        String otherSn = newSn("RDR");
        Controllers.register(otherSn, 1);
        reply = post("eleReaderAction!edit.action", "eleReader.id", reader.getString("id"), "eleReader.device.id", dev.getId().toString(),
                "eleReader.name", "Car reader " + sn, "eleReader.verifyMode", "3", "eleReader.actionInterval", "2", "eleReader.wiegandFmt.id", "1",
                "applyTo", "2");
        assertTrue(reply, reply.contains("\"ret\":\"ok\""));
        assertEquals("[SET OPTIONS Door1Intertime=2,Door1VerifyType=3\r\n]", queuedCmds(otherSn).toString());
    }
}
