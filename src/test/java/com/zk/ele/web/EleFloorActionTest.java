package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.entity.EleDevice;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/** Floor settings (J1), the area and floor trees (J2) and the floor-operation dialog of getFloorIds (J17). */
public class EleFloorActionTest extends ContextTestBase {

    private static JSONArray floors(EleDevice dev) throws Exception {
        return new JSONObject(post("eleFloorAction!getAll.action", "eleFloor.device.id", dev.getId().toString())).getJSONArray("rows");
    }

    private static String edit(JSONObject floor, String name, String lockDelay, String applyTo) throws Exception {
        return post("eleFloorAction!edit.action", "eleFloor.id", floor.getString("id"),
                "eleFloor.device.id", floor.getJSONObject("device").getString("id"), "eleFloor.floorNo", floor.getString("floorNo"),
                "eleFloor.name", name, "eleFloor.lockDelay", lockDelay, "eleFloor.activeTimeSeg.id", "1",
                "eleFloor.passModeTimeSeg.id", "", "applyTo", applyTo);
    }

    @Test
    public void listOpenAndRenameAFloorAndPushItsLockDelay() throws Exception {
        String sn = newSn("FLR");
        EleDevice dev = Controllers.register(sn, 3);

        JSONArray rows = floors(dev);
        assertEquals(3, rows.length());
        JSONObject first = rows.getJSONObject(0);
        assertEquals("Lift " + sn, first.getJSONObject("device").getString("alias"));
        String page = post("eleFloorAction!getById.action", "id", first.getString("id"));
        assertTrue(page, page.contains(first.getString("name")) && page.contains("eleFloorAction!edit.action"));

        assertTrue(edit(first, "Lobby " + sn, "9", "").contains("\"ret\":\"ok\""));

        assertEquals("[SET OPTIONS Door1Drivertime=9,Door1KeepOpenTimeZone=0,Door1ValidTZ=1\r\n]", queuedCmds(sn).toString());
        rows = floors(dev);
        assertEquals("Lobby " + sn, rows.getJSONObject(0).getString("name"));
        assertEquals(9, rows.getJSONObject(0).getInt("lockDelay"));
        assertEquals(5, rows.getJSONObject(1).getInt("lockDelay"));
        // the name is taken, but not for the floor that holds it
        assertEquals("false", post("eleFloorAction!floorNameExist.action", "eleFloor.name", "Lobby " + sn));
        assertEquals("true", post("eleFloorAction!floorNameExist.action", "eleFloor.name", "Lobby " + sn, "eleFloor.id", first.getString("id")));
        // an edited floor may keep its own name
        assertEquals("true", post("eleFloorAction!floorNameExist.action", "eleFloor.name", "Lobby " + sn, "floorName", "Lobby " + sn));
    }

    @Test
    public void applyToOneCopiesTheSettingToTheControllersOtherFloors() throws Exception {
        String sn = newSn("FLR");
        EleDevice dev = Controllers.register(sn, 3);
        EleDevice other = Controllers.register(newSn("FLR"), 2);

        assertTrue(edit(floors(dev).getJSONObject(0), "Hall", "7", "1").contains("\"ret\":\"ok\""));

        for (int i = 0; i < 3; i++) {
            assertEquals(7, floors(dev).getJSONObject(i).getInt("lockDelay"));
        }
        assertEquals(5, floors(other).getJSONObject(0).getInt("lockDelay"));
        List<String> cmds = queuedCmds(sn);
        assertEquals(2, cmds.size());
        assertTrue(cmds.get(1), cmds.get(1).contains("Door2Drivertime=7") && cmds.get(1).contains("Door3Drivertime=7"));
    }

    @Test
    public void editOfAnUnknownFloorAnswers400() throws Exception {
        assertTrue(post("eleFloorAction!edit.action", "eleFloor.id", "987654", "eleFloor.name", "x", "eleFloor.passModeTimeSeg.id", "")
                .contains("\"ret\":\"400\""));
    }

    @Test
    public void floorOperationDialogParksFloorsOfOfflineControllers() throws Exception {
        String onSn = newSn("FLR");
        String offSn = newSn("FLR");
        JSONObject on = floors(Controllers.online(onSn, 1)).getJSONObject(0);
        JSONObject off = floors(Controllers.register(offSn, 1)).getJSONObject(0);
        setOnline(offSn, false);

        String page = post("eleFloorAction!getFloorIds.action", "ids", on.getString("id") + "," + off.getString("id"), "type", "openFloor");

        assertTrue(page, page.contains("<td>" + on.getString("name") + "</td>") && page.contains("<td>" + off.getString("name") + "</td>"));
        assertTrue(page, page.contains("eleRTMonitorAction!openFloor.action") && page.contains("value=\"" + on.getString("id") + "\""));
    }

    @Test
    public void areaTreeHoldsTheControllerAndFloorTreeOnlyConnectedOnes() throws Exception {
        String sn = newSn("FLR");
        String offSn = newSn("FLR");
        int areaId = Controllers.area("Area " + sn);
        EleDevice dev = Controllers.online(sn, 2);
        EleDevice off = Controllers.register(offSn, 1);
        Controllers.moveTo(dev, areaId);
        setOnline(offSn, false);

        String areas = post("eleFloorAction!getAreaAndDevTree.action");
        assertTrue(areas, areas.contains("\"id\":\"device_" + dev.getId() + "\",\"text\":\"Lift " + sn + "\"")
                && areas.contains("\"id\":\"area_" + areaId + "\",\"text\":\"Area " + sn + "\""));
        String floors = post("eleFloorAction!getDevFloorTreeJson.action");
        assertTrue(floors, floors.contains("\"text\":\"Lift " + sn + "-2\""));
        assertTrue(floors, !floors.contains("\"dev_" + off.getId() + "\""));
    }
}
