package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zk.common.util.PropertiesUtil;
import com.zk.ele.ContextTestBase;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.innerinvoke.ElePersonCardInnerInvoke;
import com.zk.ele.innerinvoke.ElePersonInnerInvoke;
import com.zk.ele.util.EleDataUtil;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Elevator persons and cards through their screens, /api/ele_card and the personnel hooks (J13, J14, J33-J36): the list
 * and its filters, the edit of a person's elevator settings, deletes, a swiped unregistered card issued to a person,
 * and the commands they queue for an online controller.
 */
public class ElePersonActionTest extends ContextTestBase {
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @BeforeClass
    public static void start() throws Exception {
        startContext();
        PropertiesUtil.setProperty("ele.deviceMode", "1");
    }

    private static String card() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    private static JSONArray rows(String... fields) throws Exception {
        return new JSONObject(post("elePersonAction!getAll.action", fields)).getJSONArray("rows");
    }

    private static String last(String sn) throws Exception {
        List<String> cmds = queuedCmds(sn);
        return cmds.get(cmds.size() - 1);
    }

    @Test
    public void personsAreListedByLevelAndTheirElevatorSettingsEditedAndResent() throws Exception {
        String sn = newSn("PRW");
        EleDevice dev = Controllers.register(sn, 2);
        setOnline(sn, true);
        PersPerson p1 = People.person(newSn("P"), null, card());
        PersPerson p2 = People.person(newSn("P"), null, null);
        String levelId = People.grant(dev, p1);
        String both = p1.getId() + "," + p2.getId();

        JSONArray rows = rows("filterHideId", levelId);
        assertEquals(1, rows.length());
        assertEquals(p1.getPin(), rows.getJSONObject(0).getJSONObject("person").getString("pin"));
        assertEquals(2, rows("findPersonIds", both).length());
        rows = rows("findPersonIds", both, "filterValidCard", "1");
        assertEquals(1, rows.length());
        assertEquals(p2.getId().intValue(), rows.getJSONObject(0).getInt("id"));

        assertTrue(post("elePersonAction!edit.action", "entityId", p1.getId().toString(), "elePerson.isSetValidTime", "true",
                "elePerson.startTime", "2025-01-01 00:00:00", "elePerson.endTime", "2025-06-30 23:59:59",
                "elePerson.superAuth", "15", "elePerson.disabled", "true").contains("\"ret\":\"ok\""));

        ElePerson saved = context.getBean(IElePersonBiz.class).get(p1.getId());
        assertTrue(saved.getIsSetValidTime() && saved.getDisabled());
        assertEquals(TIME.parse("2025-06-30 23:59:59").getTime(), saved.getEndTime().getTime());
        String user = queuedCmds(sn).get(queuedCmds(sn).size() - 2);
        assertTrue(user, user.startsWith("DATA UPDATE user Pin=" + p1.getPin() + "\t") && user.contains("\tStartTime="
                + EleDataUtil.encodeTime(TIME.parse("2025-01-01 00:00:00")) + "\t") && user.contains("\tSuperAuth=15\tDisable=1"));
        String page = post("elePersonAction!getById.action", "id", p1.getId().toString());
        assertTrue(page, page.contains(p1.getPin()) && page.contains("value=\"2025-06-30 23:59:59\"") && page.contains("<td>" + levelId + "</td>"));
        assertTrue(post("elePersonAction!filterPersonLevel.action", "id", p1.getId().toString()).contains("<td>" + levelId + "</td>"));
        assertTrue(post("elePersonAction!edit.action", "elePerson.superAuth", "0").contains("\"ret\":\"400\""));
    }

    @Test
    public void deletingOnePersonDropsHisElevatorRecordAndManyDropThePersonsToo() throws Exception {
        PersPerson p1 = People.person(newSn("P"), null, null);
        PersPerson p2 = People.person(newSn("P"), null, null);
        PersPerson p3 = People.person(newSn("P"), null, null);

        assertTrue(post("elePersonAction!delById.action", "id", p1.getId().toString()).contains("\"ret\":\"ok\""));
        assertTrue(post("elePersonAction!delByIds.action", "ids", p2.getId() + "," + p3.getId()).contains("\"ret\":\"ok\""));

        assertNull(context.getBean(IElePersonBiz.class).get(p1.getId()));
        assertEquals(p1.getPin(), context.getBean(IPersPersonBiz.class).get(p1.getId()).getPin());
        assertNull(context.getBean(IElePersonBiz.class).get(p3.getId()));
        assertNull(context.getBean(IPersPersonBiz.class).get(p2.getId()));
    }

    @Test
    public void aCardSwipedUnregisteredAtAFloorIsIssuedToAPersonAndPushed() throws Exception {
        String sn = newSn("PRC");
        EleDevice dev = Controllers.register(sn, 1);
        setOnline(sn, true);
        PersPerson p1 = People.person(newSn("P"), null, null);
        People.grant(dev, p1);
        String floorId = dev.getFloorList().get(0).getId().toString();
        String cardNo = card();
        long now = System.currentTimeMillis() / 1000 * 1000;
        EleTransaction swipe = new EleTransaction();
        swipe.setDevSn(sn);
        swipe.setEventNo((short) 27);
        swipe.setCardNo(cardNo);
        swipe.setEventPointId(Integer.valueOf(floorId));
        swipe.setEventTime(new Timestamp(now));
        context.getBean(IEleTransactionBiz.class).addBatchTransaction(Collections.singletonList(swipe));
        String since = TIME.format(now - 60000);

        JSONObject found = new JSONObject(post("eleTransactionAction!getCardNo.action", "timeNow", since, "floorIds", floorId,
                "lastIssuedCardTime", "")).getJSONObject("data");
        assertEquals(cardNo, found.getString("cardNo"));
        String page = post("elePersonAction!filterPersonByVaildCard.action", "cardNo", cardNo);
        assertTrue(page, page.contains("elePersonAction!setCardNoToPerson.action") && page.contains("value=\"" + cardNo + "\""));
        assertTrue(post("elePersonAction!setCardNoToPerson.action", "cardNo", cardNo, "personId", p1.getId().toString()).contains("\"ret\":\"ok\""));

        PersCard card = context.getBean(IPersCardBiz.class).findUniqueBy("cardNo", cardNo);
        assertEquals(p1.getPin(), card.getPerson().getPin());
        assertEquals("DATA UPDATE usercard Pin=" + p1.getPin() + "\tCardNo=" + cardNo + "\r\n", last(sn));
        JSONObject again = new JSONObject(post("eleTransactionAction!getCardNo.action", "timeNow", since, "floorIds", floorId,
                "lastIssuedCardTime", found.getString("issuedCardTime"))).getJSONObject("data");
        assertFalse(again.has("cardNo") || again.getBoolean("issuedCardFlag"));
        assertTrue(post("elePersonAction!filterPersonByVaildCard.action", "cardNo", cardNo).contains("<td>" + p1.getPin() + "</td>"));
    }

    @Test
    public void cardResourceAndHooksQueueLossCardsAndResendPersons() throws Exception {
        String sn = newSn("PRH");
        EleDevice dev = Controllers.register(sn, 2);
        setOnline(sn, true);
        String cardNo = card();
        PersPerson p1 = People.person(newSn("P"), null, cardNo);
        People.grant(dev, p1);
        String id = p1.getId().toString();

        assertEquals("{\"ret\":\"0\"}", postJson("api/ele_card/loseCard", new JSONObject().put("personId", id).put("cardNo", cardNo)));
        assertEquals("DATA UPDATE losscard CardNo=" + cardNo + "\r\n", last(sn));
        assertEquals("{\"ret\":\"0\"}", postJson("api/ele_card/issuedCard", new JSONObject().put("id", p1.getId())));
        assertEquals("DATA UPDATE usercard Pin=" + p1.getPin() + "\tCardNo=" + cardNo + "\r\n", last(sn));
        int before = queuedCmds(sn).size();
        assertEquals("{\"ret\":\"0\"}", postJson("api/ele_card/delPersonCardNo", new JSONObject().put("id", id).put("cardNo", cardNo)));
        assertEquals(before + 2, queuedCmds(sn).size());
        context.getBean(ElePersonCardInnerInvoke.class).loseCard(cardNo, p1.getId());
        assertEquals("DATA UPDATE losscard CardNo=" + cardNo + "\r\n", last(sn));

        PersPerson p2 = People.person(newSn("P"), null, null);
        String levelId = People.grant(dev);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", p2.getId().toString());
        params.put("editPage", "true");
        params.put("elePerson#superAuth", "15");
        params.put("addEleLevelIds", levelId);
        context.getBean(ElePersonInnerInvoke.class).edit(p2, params);

        assertEquals(Collections.singletonList(p2.getId()), People.linked("ele_level_person", "person_id", levelId));
        assertEquals(Short.valueOf((short) 15), context.getBean(IElePersonBiz.class).get(p2.getId()).getSuperAuth());
        assertTrue(last(sn), last(sn).contains("Pin=" + p2.getPin() + "\tAuthorizeTimezoneId=1\tAuthorizeDoorId=1\r\n"));
    }
}
