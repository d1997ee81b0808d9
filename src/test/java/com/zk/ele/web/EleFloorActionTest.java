/*
 * Tests the floor action: listing and editing floors, the name check, the option commands queued
 * when a lock delay changes, the floor-operation dialog, and the area and floor trees. Most calls
 * go through post. areaTreeOf instead calls the action bean directly inside a hand-bound
 * ActionContext whose request, session and response are reflection proxies, so the tree can be
 * rendered for a chosen non-admin user. Each test registers its own controllers under fresh
 * serials, so assertions on a controller's queued commands see only what that test caused.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.auth.entity.AuthUser;
import com.zk.auth.util.AuthPermUtil;
import com.zk.base.entity.BaseArea;
import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.entity.EleDevice;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ActionContext;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/** Floor settings (J1), the area and floor trees (J2) and the floor-operation dialog of getFloorIds (J17). */
public class EleFloorActionTest extends ContextTestBase {

    /**
     * Rows of one controller in floor order; tests use index 0 for floor 1.
     */
    private static JSONArray floors(EleDevice dev) throws Exception {
        return new JSONObject(post("eleFloorAction!getAll.action", "eleFloor.device.id", dev.getId().toString())).getJSONArray("rows");
    }

    /** a new area under the parent; answers its id */
    private static int area(String name, int parentId) {
        // Created at the top level, then moved under the parent by a direct update.
        int id = Controllers.area(name);
        jdbc.update("UPDATE base_area SET parent_id = ? WHERE id = ?", parentId, id);
        return id;
    }

    /** an object of the interface whose methods answer by name: a value, or for a map the entry of the first argument */
    private static <X> X answering(Class<X> type, final Map<String, ?> answers) {
        // A method whose name is not in the map answers null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                Object answer = answers.get(method.getName());
                // For example, getAttribute(SESSION_USER) answers the user, and any other
                // attribute answers null.
                return answer instanceof Map ? ((Map<?, ?>) answer).get(args[0]) : answer;
            }
        }));
    }

    /** the area tree as the signed-in user sees it: eleFloorAction!getAreaAndDevTree run in a request of his session */
    private static String areaTreeOf(AuthUser user) throws Exception {
        StringWriter out = new StringWriter();
        // The session knows only the signed-in user.
        HttpSession session = answering(HttpSession.class, Collections.singletonMap("getAttribute", Collections.singletonMap(AuthPermUtil.SESSION_USER, user)));
        // The response writer writes into out and flushes on println, so the rendered tree can be
        // read back.
        ActionContext.of().withServletRequest(answering(HttpServletRequest.class, Collections.singletonMap("getSession", session)))
                .withServletResponse(answering(HttpServletResponse.class, Collections.singletonMap("getWriter", new PrintWriter(out, true)))).bind();
        // Cleared in finally so a failing action does not leave the context bound to the thread
        // for later tests.
        try {
            context.getBean(EleFloorAction.class).getAreaAndDevTree();
        } finally {
            ActionContext.clear();
        }
        return out.toString();
    }

    /**
     * applyTo "" edits one floor and "1" also copies the setting to the controller's other floors.
     * The active time segment is id 1 and pass mode is left empty.
     */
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
        // an empty list of floors to leave out leaves none out
        assertEquals(3, new JSONObject(post("eleFloorAction!getAll.action", "eleFloor.device.id", dev.getId().toString(), "filterIds", ""))
                .getJSONArray("rows").length());
        JSONObject first = rows.getJSONObject(0);
        assertEquals("Lift " + sn, first.getJSONObject("device").getString("alias"));
        String page = post("eleFloorAction!getById.action", "id", first.getString("id"));
        assertTrue(page, page.contains(first.getString("name")) && page.contains("eleFloorAction!edit.action"));

        // Sets the lock delay to 9.
        assertTrue(edit(first, "Lobby " + sn, "9", "").contains("\"ret\":\"ok\""));

        // Exactly one command, for door 1: delay 9, keep-open zone 0 from the empty pass mode,
        // valid zone 1 from time segment 1.
        assertEquals("[SET OPTIONS Door1Drivertime=9,Door1KeepOpenTimeZone=0,Door1ValidTZ=1\r\n]", queuedCmds(sn).toString());
        rows = floors(dev);
        assertEquals("Lobby " + sn, rows.getJSONObject(0).getString("name"));
        assertEquals(9, rows.getJSONObject(0).getInt("lockDelay"));
        // The second floor keeps the default delay of 5.
        assertEquals(5, rows.getJSONObject(1).getInt("lockDelay"));
        // the name is taken, but not for the floor that holds it
        assertEquals("false", post("eleFloorAction!floorNameExist.action", "eleFloor.name", "Lobby " + sn));
        // "true" means the name may be used: here by the floor that already holds it.
        assertEquals("true", post("eleFloorAction!floorNameExist.action", "eleFloor.name", "Lobby " + sn, "eleFloor.id", first.getString("id")));
        // an edited floor may keep its own name
        assertEquals("true", post("eleFloorAction!floorNameExist.action", "eleFloor.name", "Lobby " + sn, "floorName", "Lobby " + sn));
    }

    @Test
    public void applyToOneCopiesTheSettingToTheControllersOtherFloors() throws Exception {
        String sn = newSn("FLR");
        EleDevice dev = Controllers.register(sn, 3);
        EleDevice other = Controllers.register(newSn("FLR"), 2);

        // applyTo "1" copies the delay 7 to the other floors.
        assertTrue(edit(floors(dev).getJSONObject(0), "Hall", "7", "1").contains("\"ret\":\"ok\""));

        for (int i = 0; i < 3; i++) {
            assertEquals(7, floors(dev).getJSONObject(i).getInt("lockDelay"));
        }
        // Floors of another controller keep the default.
        assertEquals(5, floors(other).getJSONObject(0).getInt("lockDelay"));
        List<String> cmds = queuedCmds(sn);
        // Two commands: the first for the edited floor, the second carrying doors 2 and 3.
        assertEquals(2, cmds.size());
        assertTrue(cmds.get(1), cmds.get(1).contains("Door2Drivertime=7") && cmds.get(1).contains("Door3Drivertime=7"));
    }

    @Test
    public void editOfAnUnknownFloorAnswers400() throws Exception {
        // An id with no floor behind it answers ret 400.
        assertTrue(post("eleFloorAction!edit.action", "eleFloor.id", "987654", "eleFloor.name", "x", "eleFloor.passModeTimeSeg.id", "")
                .contains("\"ret\":\"400\""));
    }

    @Test
    public void floorOperationDialogParksFloorsOfOfflineControllers() throws Exception {
        String onSn = newSn("FLR");
        String offSn = newSn("FLR");
        // The online helper gives a connected controller; the second is registered and then forced
        // offline.
        JSONObject on = floors(Controllers.online(onSn, 1)).getJSONObject(0);
        JSONObject off = floors(Controllers.register(offSn, 1)).getJSONObject(0);
        setOnline(offSn, false);

        String page = post("eleFloorAction!getFloorIds.action", "ids", on.getString("id") + "," + off.getString("id"), "type", "openFloor");

        // Both floors are listed in the dialog table.
        assertTrue(page, page.contains("<td>" + on.getString("name") + "</td>") && page.contains("<td>" + off.getString("name") + "</td>"));
        // The form posts to the monitor's openFloor and carries the online floor's id.
        assertTrue(page, page.contains("eleRTMonitorAction!openFloor.action") && page.contains("value=\"" + on.getString("id") + "\""));
    }

    @Test
    public void areaTreeHoldsTheControllerAndFloorTreeOnlyConnectedOnes() throws Exception {
        String sn = newSn("FLR");
        String offSn = newSn("FLR");
        int areaId = Controllers.area("Area " + sn);
        EleDevice dev = Controllers.online(sn, 2);
        EleDevice off = Controllers.register(offSn, 1);
        // Only the online controller is moved into the new area.
        Controllers.moveTo(dev, areaId);
        setOnline(offSn, false);

        String areas = post("eleFloorAction!getAreaAndDevTree.action");
        // Tree ids are prefixed "device_" or "area_", and the text is the alias or area name.
        assertTrue(areas, areas.contains("\"id\":\"device_" + dev.getId() + "\",\"text\":\"Lift " + sn + "\"")
                && areas.contains("\"id\":\"area_" + areaId + "\",\"text\":\"Area " + sn + "\""));
        String floors = post("eleFloorAction!getDevFloorTreeJson.action");
        // Floor nodes read alias, "-" and floor number, here floor 2.
        assertTrue(floors, floors.contains("\"text\":\"Lift " + sn + "-2\""));
        // The offline controller has no node in the floor tree.
        assertTrue(floors, !floors.contains("\"dev_" + off.getId() + "\""));
    }

    @Test
    public void areaTreeKeepsEveryAreaLiftedOutOfAreasWithoutControllersAndShowsAUserOnlyHisAreas() throws Exception {
        String tag = newSn("AT");
        // a root without controllers; under it a wing with one, and a floor area without any over two rooms with one each
        int root = Controllers.area("Root " + tag);
        int wing = area("Wing " + tag, root);
        int rooms = area("Rooms " + tag, root);
        int[] room = { area("Room1 " + tag, rooms), area("Room2 " + tag, rooms) };
        Controllers.moveTo(Controllers.register(newSn("AT"), 1), wing);
        for (int id : room) {
            Controllers.moveTo(Controllers.register(newSn("AT"), 1), id);
        }
        // Rendered through post as the context's default user.
        String tree = post("eleFloorAction!getAreaAndDevTree.action");
        // The wing and both rooms must appear even though root and the rooms area hold no
        // controller.
        for (int id : new int[] { wing, room[0], room[1] }) {
            assertTrue(tree, tree.contains("\"id\":\"area_" + id + "\""));
        }

        // a user of the inner area only: the controller of the outer one stays hidden
        int outer = Controllers.area("Outer " + tag);
        int inner = area("Inner " + tag, outer);
        EleDevice outerDev = Controllers.register(newSn("AT"), 1);
        EleDevice innerDev = Controllers.register(newSn("AT"), 1);
        Controllers.moveTo(outerDev, outer);
        Controllers.moveTo(innerDev, inner);
        // The user's area set holds only the inner area.
        AuthUser user = new AuthUser("clerk", Boolean.FALSE);
        BaseArea area = new BaseArea();
        area.setId(inner);
        user.getAreaSet().add(area);
        tree = areaTreeOf(user);
        // Only the inner area's controller may appear in this user's tree.
        assertTrue(tree, tree.contains("\"id\":\"device_" + innerDev.getId() + "\"") && !tree.contains("\"id\":\"device_" + outerDev.getId() + "\""));
    }
}
