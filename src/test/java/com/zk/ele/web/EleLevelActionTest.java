/*
 * Tests elevator access levels through their action screens, business beans and the api/ele_level
 * resource. Levels are made through eleLevelAction!edit or People.grant on online controllers. The
 * tests then link floors, persons and departments and check three things: the link tables, as read
 * through People.linked; the counts on the grid and detail pages; and the commands queued for the
 * controller, as read through queuedCmds and lastCmds. personCountOfAUserWithoutDepartments binds
 * a request built from proxies to ActionContext and calls the level biz directly; it clears the
 * binding afterwards. One test switches ele.deviceMode to "2" and restores "1" in a finally block,
 * so the remaining tests see mode 1.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zk.auth.entity.AuthUser;
import com.zk.common.util.PropertiesUtil;
import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.People;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IEleLevelDeptBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.innerinvoke.EleLevelDeptInnerInvoke;
import com.zk.pers.entity.PersPerson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ActionContext;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/**
 * Access levels through their screens and resource (J8-J12): a level's floors and persons, their counts and the
 * authorisations queued for an online controller; a department's levels; POST /api/ele_level.
 */
public class EleLevelActionTest extends ContextTestBase {

    /** a level on time segment 1 made through eleLevelAction!edit; answers its id */
    private static String newLevel(String name) throws Exception {
        // The reply's data field holds the new level's id, which every later call passes as
        // levelId or id.
        JSONObject reply = new JSONObject(post("eleLevelAction!edit.action", "eleLevel.name", name, "eleLevel.timeSeg.id", "1"));
        assertEquals("ok", reply.getString("ret"));
        return reply.getString("data");
    }

    /** a row of a userauthorize command */
    private static String auth(PersPerson person, String floorNos) {
        // The expected row for one person; floorNos is a comma list such as "1,2".
        return "Pin=" + person.getPin() + "\tAuthorizeTimezoneId=1\tAuthorizeDoorId=" + floorNos;
    }

    private static boolean ok(String reply) {
        // Checked as raw text, so replies that are not JSON give false rather than throwing.
        return reply.contains("\"ret\":\"ok\"");
    }

    /** an object of the interface whose method of the name answers the value, every other one null */
    private static Object answering(Class<?> type, final String methodName, final Object value) {
        // Answers value for any call to a method of that name, whatever its arguments, and null
        // for any other method. A call to a method with a primitive result, such as equals, would
        // throw NullPointerException, since null cannot be unboxed.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                return methodName.equals(method.getName()) ? value : null;
            }
        });
    }

    /** the level's person count (its grid column with filterDept=true) as a signed-in user without departments sees it */
    private static String personCountOfAUserWithoutDepartments(String levelId) {
        // his empty list of department ids is a string of its own, as one read from a store, not the literal ""
        AuthUser user = new AuthUser("clerk", Boolean.FALSE) {
            @Override
            public String deptIds() {
                return new String();
            }
        };
        // The session answers the user for any attribute name asked.
        Object session = answering(HttpSession.class, "getAttribute", user);
        // The request's getSession answers that session, and binding it makes the fake request the
        // current one for the biz call.
        ActionContext.of().withServletRequest((HttpServletRequest) answering(HttpServletRequest.class, "getSession", session)).bind();
        try {
            // The first element of the returned list is the count, returned as text.
            return context.getBean(IEleLevelBiz.class).getPersonCount((short) 0, levelId, (short) 0, "true").get(0).toString();
        } finally {
            // Cleared in finally, so no later test sees the fake request even when the call
            // throws.
            ActionContext.clear();
        }
    }

    @Test
    public void aLevelGetsFloorsAndPersonsIsCountedAndDeletedWithItsAuthorisations() throws Exception {
        EleDevice dev = Controllers.online(newSn("LVW"), 3);
        String sn = dev.getSn();
        PersPerson p1 = People.person(newSn("P"), null, null);
        PersPerson p2 = People.person(newSn("P"), null, null);
        // Only p1 has a template, so only p1 should get a templatev10 command.
        jdbc.update("insert into pers_bio_template (person_id, template_no, valid_type, template, bio_type) values (?, 6, 1, 'TPL1', 1)", p1.getId());
        String name = newSn("Level ");
        String levelId = newLevel(name);
        // "false" here means the name is taken.
        assertEquals("false", post("eleLevelAction!isExist.action", "eleLevel.name", name));

        assertTrue(ok(post("eleLevelAction!addFloor.action", "levelId", levelId, "floorIds", Controllers.floorIds(dev, 1, 2))));
        assertTrue(ok(post("elePersonLevelByLevelAction!addPerson.action", "levelId", levelId, "personIds", p1.getId() + "," + p2.getId())));
        // floor 2 is linked already: only floor 3 is added
        assertTrue(ok(post("eleLevelAction!addFloor.action", "levelId", levelId, "floorIds", Controllers.floorIds(dev, 2, 3))));

        assertEquals(Arrays.asList(p1.getId(), p2.getId()), People.linked("ele_level_person", "person_id", levelId));
        assertEquals(3, People.linked("ele_level_floor", "floor_id", levelId).size());
        List<String> cmds = queuedCmds(sn);
        // The user record comes first in the queue, before any authorisation.
        assertTrue(cmds.get(0), cmds.get(0).startsWith("DATA UPDATE user Pin="));
        assertTrue(cmds.toString(), cmds.contains("DATA UPDATE templatev10 Pin=" + p1.getPin() + "\tFingerID=6\tValid=1\tTemplate=TPL1\r\n"));
        // These are substring checks, so auth(p1, "1,2") also matches a row carrying "1,2,3".
        assertTrue(cmds.toString(), cmds.toString().contains(auth(p1, "1,2")) && cmds.toString().contains(auth(p2, "1,2,3")));
        // findEmpIds limits the grid to this level, so row 0 is the new level.
        JSONObject row = new JSONObject(post("eleLevelAction!getAll.action", "findEmpIds", levelId)).getJSONArray("rows").getJSONObject(0);
        assertEquals(name, row.getString("name"));
        assertEquals("2", row.getString("convertEleLevelPersonCount"));
        assertEquals("3", row.getString("getGroupFloorCount"));
        // A user with an empty department list still sees both persons.
        assertEquals("2", personCountOfAUserWithoutDepartments(levelId));
        String page = post("eleLevelAction!getById.action", "id", levelId);
        assertTrue(page, page.contains("<tr><th>Persons</th><td>2</td></tr>") && page.contains("<tr><th>Floors</th><td>3</td></tr>"));

        // The level is deleted by its id under leftIds.
        assertTrue(ok(post("eleLevelAction!del.action", "leftIds", levelId)));
        assertNull(context.getBean(IEleLevelBiz.class).get(levelId));
        assertTrue(People.linked("ele_level_floor", "floor_id", levelId).isEmpty());
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
        // The newest command must be one delete that names both persons' pins.
        String delete = lastCmds(sn, 1).get(0);
        assertTrue(delete, delete.startsWith("DATA DELETE userauthorize ") && delete.contains(p1.getPin()) && delete.contains(p2.getPin()));
    }

    @Test
    public void removingAFloorOrAPersonDeletesTheAuthorisationsAndResendsWhatTheLevelsStillGrant() throws Exception {
        EleDevice dev = Controllers.online(newSn("LVR"), 3);
        String sn = dev.getSn();
        PersPerson p1 = People.person(newSn("P"), null, null);
        PersPerson p2 = People.person(newSn("P"), null, null);
        // A level holding floors 1 and 2 with both persons.
        String levelId = People.grant(Controllers.floorIds(dev, 1, 2), p1, p2);

        assertTrue(ok(post("eleLevelAction!delFloor.action", "objId", levelId, "floorIds", Controllers.floorIds(dev, 2))));
        List<String> tail = lastCmds(sn, 2);
        // Removing a floor first deletes both persons' authorisations.
        assertTrue(tail.get(0), tail.get(0).startsWith("DATA DELETE userauthorize ") && tail.get(0).contains(p1.getPin()) && tail.get(0).contains(p2.getPin()));
        // Then it resends what remains. The trailing "\r\n" makes the floor list exactly "1", so a
        // leftover "1,2" fails.
        assertTrue(tail.get(1), tail.get(1).contains(auth(p1, "1") + "\r\n") && tail.get(1).contains(auth(p2, "1") + "\r\n"));
        assertEquals(Collections.singletonList(dev.getFloorList().get(0).getId()), People.linked("ele_level_floor", "floor_id", levelId));

        // A second level gives p2 floor 3, which must survive p2 leaving the first level.
        People.grant(Controllers.floorIds(dev, 3), p2);
        assertTrue(ok(post("elePersonLevelByLevelAction!delPerson.action", "levelId", levelId, "personIds", p2.getId().toString())));
        // p2's rows are deleted, then resent with floor 3 only, which is what the other level
        // still grants.
        assertEquals(Arrays.asList("DATA DELETE userauthorize Pin=" + p2.getPin() + "\r\n", "DATA UPDATE userauthorize " + auth(p2, "3") + "\r\n"),
                lastCmds(sn, 2));
        assertEquals(Collections.singletonList(p1.getId()), People.linked("ele_level_person", "person_id", levelId));

        // an edit renames the level in place and, with changeLevel, sends its authorisations again
        String reply = post("eleLevelAction!edit.action", "eleLevel.id", levelId, "eleLevel.name", "Renamed " + sn, "eleLevel.timeSeg.id", "1", "changeLevel", "1");
        // The reply carries the same id, so no new level was made.
        assertEquals(levelId, new JSONObject(reply).getString("data"));
        assertEquals("Renamed " + sn, context.getBean(IEleLevelBiz.class).get(levelId).getName());
        // Only p1 is left on the level, so only p1's floor 1 is resent.
        assertEquals(Arrays.asList("DATA DELETE userauthorize Pin=" + p1.getPin() + "\r\n", "DATA UPDATE userauthorize " + auth(p1, "1") + "\r\n"),
                lastCmds(sn, 2));
        // an unknown id is refused and adds no level
        assertFalse(ok(post("eleLevelAction!edit.action", "eleLevel.id", "987654", "eleLevel.name", "Unknown " + sn, "eleLevel.timeSeg.id", "1")));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from ele_level where name = ?", Integer.class, "Unknown " + sn));
    }

    @Test
    public void addPersonWithoutValidIdsChangesNothingAndTheLevelScreensShowTheirForms() throws Exception {
        String levelId = newLevel(newSn("Level "));
        PersPerson p1 = People.person(newSn("P"), null, null);

        // An empty id list is answered ok and adds no link.
        assertTrue(ok(post("elePersonLevelByLevelAction!addPerson.action", "levelId", levelId, "personIds", "")));
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
        // a batch naming a person who is gone fails, and the reply says so
        assertEquals("400", new JSONObject(post("elePersonLevelByLevelAction!addPerson.action", "levelId", levelId, "personIds",
                p1.getId() + ",987654")).getString("ret"));
        // The batch fails as a whole: even p1, who exists, is not linked.
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
        // an empty list of levels to leave out leaves none out
        assertEquals(1, new JSONObject(post("eleLevelAction!getAll.action", "findEmpIds", levelId, "filterIds", "")).getJSONArray("rows").length());

        // The floor screen's form carries the level id in a field named levelId.
        assertTrue(post("eleLevelAction!filterLevelFloor.action", "id", levelId).contains("name=\"levelId\" value=\"" + levelId + "\""));
        // offline mode with no offline-mode floors: the level without floors leaves out the placeholder id
        PropertiesUtil.setProperty("ele.deviceMode", "2");
        String floorPage;
        try {
            floorPage = post("eleLevelAction!filterLevelFloor.action", "id", levelId);
        } finally {
            // Restored even when the post throws, so later tests run in mode 1.
            PropertiesUtil.setProperty("ele.deviceMode", "1");
        }
        assertTrue(floorPage, floorPage.contains("offline-mode floors)</th><td>-1</td>"));
        // The person screen's form posts to addPerson.
        assertTrue(post("elePersonLevelByLevelAction!getPersonBylevel.action", "id", levelId).contains("elePersonLevelByLevelAction!addPerson.action"));
        assertTrue(ok(post("elePersonLevelByPersonAction!addLevel.action", "personId", p1.getId().toString(), "addEleLevelIds", levelId)));
        String page = post("elePersonLevelByPersonAction!getLevelByPerson.action", "id", p1.getId().toString());
        // After addLevel, the person's screen lists the level as held.
        assertTrue(page, page.contains("<tr><th>Levels held (not to offer)</th><td>" + levelId + "</td></tr>"));
        page = post("elePersonLevelByPersonAction!setEleParams.action", "ids", p1.getId().toString());
        // The parameters form shows the level and names the person in entityId.
        assertTrue(page, page.contains("<td>" + levelId + "</td>") && page.contains("name=\"entityId\" value=\"" + p1.getId() + "\""));
        assertTrue(ok(post("elePersonLevelByPersonAction!delLevel.action", "personId", p1.getId().toString(), "levelIds", levelId)));
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
    }

    @Test
    public void aDepartmentsLevelsReachItsPersonsAndGoWithTheDepartment() throws Exception {
        EleDevice dev = Controllers.online(newSn("LVD"), 2);
        String sn = dev.getSn();
        int dept = People.department(newSn("Dept "));
        // Only inDept is in the department; other is there to prove it gets nothing.
        PersPerson inDept = People.person(newSn("P"), dept, null);
        PersPerson other = People.person(newSn("P"), null, null);
        String levelId = newLevel(newSn("Level "));
        // The level gets floor 2 only, so the expected row is auth(inDept, "2").
        post("eleLevelAction!addFloor.action", "levelId", levelId, "floorIds", Controllers.floorIds(dev, 2));

        // immeUpdate 1 is sent with this request, and the department's person is linked to the
        // level and given a command.
        assertTrue(ok(post("elePersonLevelByDeptAction!addLevel.action", "deptId", String.valueOf(dept), "addEleLevelIds", levelId, "immeUpdate", "1")));

        assertEquals(Collections.singletonList(inDept.getId()), People.linked("ele_level_person", "person_id", levelId));
        String cmds = queuedCmds(sn).toString();
        assertTrue(cmds, cmds.contains(auth(inDept, "2")) && !cmds.contains(other.getPin()));
        JSONObject levels = new JSONObject(post("elePersonLevelByDeptAction!getLevelListByDept.action", "deptId", String.valueOf(dept)));
        // data is compared as text holding the quoted level id.
        assertTrue(levels.toString(), levels.getString("data").contains("\"" + levelId + "\""));

        // Deleting the department through the inner invoke removes its level links.
        context.getBean(EleLevelDeptInnerInvoke.class).delByIds(new String[] { String.valueOf(dept) });
        assertTrue(context.getBean(IEleLevelDeptBiz.class).findBy("deptId", dept).isEmpty());
        // The link is made again, without immeUpdate and without checking the reply, so that
        // delLevel has one to remove.
        post("elePersonLevelByDeptAction!addLevel.action", "deptId", String.valueOf(dept), "addEleLevelIds", levelId);
        assertTrue(ok(post("elePersonLevelByDeptAction!delLevel.action", "deptId", String.valueOf(dept), "levelIds", levelId, "immeUpdate", "1")));
        assertTrue(context.getBean(IEleLevelDeptBiz.class).findBy("deptId", dept).isEmpty());
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
        // The newest command deletes the department person's authorisations.
        assertEquals("DATA DELETE userauthorize Pin=" + inDept.getPin() + "\r\n", lastCmds(sn, 1).get(0));
    }

    @Test
    public void levelResourceLooksUpLevelsAndAddsPersons() throws Exception {
        String name = newSn("Level ");
        String levelId = newLevel(name);
        PersPerson p1 = People.person(newSn("P"), null, null);

        // Looking up by the level's name field returns its id.
        assertEquals("{\"levelIds\":\"" + levelId + "\"}",
                postJson("api/ele_level/getLevelIds", new JSONObject().put("levelField", "name").put("levelFieldValue", name)));
        // An unknown field name gives an empty id list, not an error.
        assertEquals("{\"levelIds\":\"\"}", postJson("api/ele_level/getLevelIds", new JSONObject().put("levelField", "nope").put("levelFieldValue", name)));
        // result 0 when the pin and level_id resolve.
        assertEquals("{\"result\":\"0\"}", postJson("api/ele_level/addPersonLevel", new JSONObject().put("pin", p1.getPin()).put("level_id", levelId)));
        assertEquals(Collections.singletonList(p1.getId()), People.linked("ele_level_person", "person_id", levelId));
        // Without pin and level_id the call answers -1.
        assertEquals("{\"result\":\"-1\"}", postJson("api/ele_level/addPersonLevel", new JSONObject().put("personIds", p1.getId())));
        // links stored without a push to the devices are a success too
        PersPerson p2 = People.person(newSn("P"), null, null);
        assertEquals("{\"result\":\"0\"}", postJson("api/ele_level/addPersonLevelPersonToDev",
                new JSONObject().put("personIds", p2.getId().toString()).put("levelIds", levelId)));
        // p1 stays linked and p2 follows, in that order.
        assertEquals(Arrays.asList(p1.getId(), p2.getId()), People.linked("ele_level_person", "person_id", levelId));
        String levels = postJson("api/ele_level/getPersonLevelIds", new JSONObject().put("personId", p1.getId()).put("moduleName", "ele_"));
        // The reply is checked as text: a single-quoted head, and each level's value given as
        // moduleName followed by the id.
        assertTrue(levels, levels.startsWith("{'result':'0'") && levels.contains("\"value\":\"ele_" + levelId + "\""));
    }
}
