package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zk.common.util.PropertiesUtil;
import com.zk.ele.ContextTestBase;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IEleLevelDeptBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.innerinvoke.EleLevelDeptInnerInvoke;
import com.zk.pers.entity.PersPerson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Access levels through their screens and resource (J8-J12): a level's floors and persons, their counts and the
 * authorisations queued for an online controller; a department's levels; POST /api/ele_level.
 */
public class EleLevelActionTest extends ContextTestBase {

    @BeforeClass
    public static void start() throws Exception {
        startContext();
        PropertiesUtil.setProperty("ele.deviceMode", "1");
    }

    private static String floorIds(EleDevice dev, int... floorNos) {
        StringBuilder ids = new StringBuilder();
        for (int no : floorNos) {
            ids.append(ids.length() == 0 ? "" : ",").append(dev.getFloorList().get(no - 1).getId());
        }
        return ids.toString();
    }

    /** a level on time segment 1 made through eleLevelAction!edit; answers its id */
    private static String newLevel(String name) throws Exception {
        JSONObject reply = new JSONObject(post("eleLevelAction!edit.action", "eleLevel.name", name, "eleLevel.timeSeg.id", "1"));
        assertEquals("ok", reply.getString("ret"));
        return reply.getString("data");
    }

    /** a row of a userauthorize command */
    private static String auth(PersPerson person, String floorNos) {
        return "Pin=" + person.getPin() + "\tAuthorizeTimezoneId=1\tAuthorizeDoorId=" + floorNos;
    }

    private static boolean ok(String reply) {
        return reply.contains("\"ret\":\"ok\"");
    }

    @Test
    public void aLevelGetsFloorsAndPersonsIsCountedAndLosesThemAgain() throws Exception {
        String sn = newSn("LVW");
        EleDevice dev = Controllers.register(sn, 3);
        setOnline(sn, true);
        PersPerson p1 = People.person(newSn("P"), null, null);
        PersPerson p2 = People.person(newSn("P"), null, null);
        String name = newSn("Level ");
        String levelId = newLevel(name);
        assertEquals("false", post("eleLevelAction!isExist.action", "eleLevel.name", name));

        assertTrue(ok(post("eleLevelAction!addFloor.action", "levelId", levelId, "floorIds", floorIds(dev, 1, 2))));
        assertTrue(ok(post("elePersonLevelByLevelAction!addPerson.action", "levelId", levelId, "personIds", p1.getId() + "," + p2.getId())));

        assertEquals(Arrays.asList(p1.getId(), p2.getId()), People.linked("ele_level_person", "person_id", levelId));
        assertEquals(2, People.linked("ele_level_floor", "floor_id", levelId).size());
        String cmds = queuedCmds(sn).toString();
        assertTrue(cmds, cmds.contains(auth(p1, "1,2")) && cmds.contains(auth(p2, "1,2")));
        JSONObject row = new JSONObject(post("eleLevelAction!getAll.action", "findEmpIds", levelId)).getJSONArray("rows").getJSONObject(0);
        assertEquals(name, row.getString("name"));
        assertEquals("2", row.getString("convertEleLevelPersonCount"));
        assertEquals("2", row.getString("getGroupFloorCount"));
        String page = post("eleLevelAction!getById.action", "id", levelId);
        assertTrue(page, page.contains("<tr><th>Persons</th><td>2</td></tr>") && page.contains("<tr><th>Floors</th><td>2</td></tr>"));

        assertTrue(ok(post("eleLevelAction!delFloor.action", "objId", levelId, "floorIds", floorIds(dev, 2))));
        List<String> tail = queuedCmds(sn);
        String delete = tail.get(tail.size() - 2);
        String resend = tail.get(tail.size() - 1);
        assertTrue(delete, delete.startsWith("DATA DELETE userauthorize ") && delete.contains(p1.getPin()) && delete.contains(p2.getPin()));
        assertTrue(resend, resend.contains(auth(p1, "1") + "\r\n") && resend.contains(auth(p2, "1") + "\r\n"));
        assertTrue(ok(post("elePersonLevelByLevelAction!delPerson.action", "levelId", levelId, "personIds", p2.getId().toString())));
        tail = queuedCmds(sn);
        assertEquals("DATA DELETE userauthorize Pin=" + p2.getPin() + "\r\n", tail.get(tail.size() - 1));
        assertEquals(Collections.singletonList(p1.getId()), People.linked("ele_level_person", "person_id", levelId));

        assertTrue(ok(post("eleLevelAction!del.action", "leftIds", levelId)));
        assertNull(context.getBean(IEleLevelBiz.class).get(levelId));
        assertTrue(People.linked("ele_level_floor", "floor_id", levelId).isEmpty());
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
        tail = queuedCmds(sn);
        assertEquals("DATA DELETE userauthorize Pin=" + p1.getPin() + "\r\n", tail.get(tail.size() - 1));
    }

    @Test
    public void addPersonWithEmptyIdsChangesNothingAndTheLevelScreensShowTheirForms() throws Exception {
        String levelId = newLevel(newSn("Level "));
        PersPerson p1 = People.person(newSn("P"), null, null);

        assertTrue(ok(post("elePersonLevelByLevelAction!addPerson.action", "levelId", levelId, "personIds", "")));
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());

        assertTrue(post("eleLevelAction!filterLevelFloor.action", "id", levelId).contains("name=\"levelId\" value=\"" + levelId + "\""));
        assertTrue(post("elePersonLevelByLevelAction!getPersonBylevel.action", "id", levelId).contains("elePersonLevelByLevelAction!addPerson.action"));
        assertTrue(ok(post("elePersonLevelByPersonAction!addLevel.action", "personId", p1.getId().toString(), "addEleLevelIds", levelId)));
        String page = post("elePersonLevelByPersonAction!getLevelByPerson.action", "id", p1.getId().toString());
        assertTrue(page, page.contains("<tr><th>Levels held (not to offer)</th><td>" + levelId + "</td></tr>"));
        page = post("elePersonLevelByPersonAction!setEleParams.action", "ids", p1.getId().toString());
        assertTrue(page, page.contains("<td>" + levelId + "</td>") && page.contains("name=\"entityId\" value=\"" + p1.getId() + "\""));
        assertTrue(ok(post("elePersonLevelByPersonAction!delLevel.action", "personId", p1.getId().toString(), "levelIds", levelId)));
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
    }

    @Test
    public void aDepartmentsLevelsReachItsPersonsAndGoWithTheDepartment() throws Exception {
        String sn = newSn("LVD");
        EleDevice dev = Controllers.register(sn, 2);
        setOnline(sn, true);
        int dept = People.department(newSn("Dept "));
        PersPerson inDept = People.person(newSn("P"), dept, null);
        PersPerson other = People.person(newSn("P"), null, null);
        String levelId = newLevel(newSn("Level "));
        post("eleLevelAction!addFloor.action", "levelId", levelId, "floorIds", floorIds(dev, 2));

        assertTrue(ok(post("elePersonLevelByDeptAction!addLevel.action", "deptId", String.valueOf(dept), "addEleLevelIds", levelId, "immeUpdate", "1")));

        assertEquals(Collections.singletonList(inDept.getId()), People.linked("ele_level_person", "person_id", levelId));
        String cmds = queuedCmds(sn).toString();
        assertTrue(cmds, cmds.contains(auth(inDept, "2")) && !cmds.contains(other.getPin()));
        JSONObject levels = new JSONObject(post("elePersonLevelByDeptAction!getLevelListByDept.action", "deptId", String.valueOf(dept)));
        assertTrue(levels.toString(), levels.getString("data").contains("\"" + levelId + "\""));

        context.getBean(EleLevelDeptInnerInvoke.class).delByIds(new String[] { String.valueOf(dept) });
        assertTrue(context.getBean(IEleLevelDeptBiz.class).findBy("deptId", dept).isEmpty());
        post("elePersonLevelByDeptAction!addLevel.action", "deptId", String.valueOf(dept), "addEleLevelIds", levelId);
        assertTrue(ok(post("elePersonLevelByDeptAction!delLevel.action", "deptId", String.valueOf(dept), "levelIds", levelId, "immeUpdate", "1")));
        assertTrue(context.getBean(IEleLevelDeptBiz.class).findBy("deptId", dept).isEmpty());
        assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
        List<String> tail = queuedCmds(sn);
        assertEquals("DATA DELETE userauthorize Pin=" + inDept.getPin() + "\r\n", tail.get(tail.size() - 1));
    }

    @Test
    public void levelResourceLooksUpLevelsAndAddsPersons() throws Exception {
        String name = newSn("Level ");
        String levelId = newLevel(name);
        PersPerson p1 = People.person(newSn("P"), null, null);

        assertEquals("{\"levelIds\":\"" + levelId + "\"}",
                postJson("api/ele_level/getLevelIds", new JSONObject().put("levelField", "name").put("levelFieldValue", name)));
        assertEquals("{\"levelIds\":\"\"}", postJson("api/ele_level/getLevelIds", new JSONObject().put("levelField", "nope").put("levelFieldValue", name)));
        assertEquals("{\"result\":\"0\"}", postJson("api/ele_level/addPersonLevel", new JSONObject().put("pin", p1.getPin()).put("level_id", levelId)));
        assertEquals(Collections.singletonList(p1.getId()), People.linked("ele_level_person", "person_id", levelId));
        assertEquals("{\"result\":\"-1\"}", postJson("api/ele_level/addPersonLevel", new JSONObject().put("personIds", p1.getId())));
        String levels = postJson("api/ele_level/getPersonLevelIds", new JSONObject().put("personId", p1.getId()).put("moduleName", "ele_"));
        assertTrue(levels, levels.startsWith("{'result':'0'") && levels.contains("\"value\":\"ele_" + levelId + "\""));
    }
}
