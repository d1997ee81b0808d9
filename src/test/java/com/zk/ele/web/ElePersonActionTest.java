/*
 * Exercises the elevator person module from outside: HTTP posts to the person, transaction and
 * card actions, JSON posts to the card and table-data resources, and direct calls on the personnel
 * hook beans. Each test builds its own controllers and persons with fresh serials and pins from
 * newSn, so the tests can share one database. It then checks what was stored through the biz
 * beans, and what was queued for a controller through lastCmds and queuedCmds. The helpers turn
 * the screens' date texts into the controllers' encoded times and build upload tables in the shape
 * the device server forwards, so expected command lines can be written out in full.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.People;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.innerinvoke.ElePersMakingCardInnerInvoke;
import com.zk.ele.innerinvoke.ElePersonCardInnerInvoke;
import com.zk.ele.innerinvoke.ElePersonInnerInvoke;
import com.zk.ele.util.EleDataUtil;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.innerinvoke.PersPersonInnerInvokeAbstract;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/**
 * Elevator persons and cards through their screens, /api/ele_card, the personnel hooks and a controller's uploads (J13,
 * J14, J28, J33-J36): the list and its filters, the edit of a person's elevator settings, deletes, a swiped unregistered
 * card issued to a person, uploaded users and templates, and the commands they queue for an online controller.
 */
public class ElePersonActionTest extends ContextTestBase {
    /**
     * One shared formatter for the screens' date texts, used to parse expected values and to
     * format query bounds; SimpleDateFormat keeps parsing state, so it must not be used by two
     * threads at once.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Header of an uploaded user table; its nine columns fix how each comma-separated row given to
     * upload is read, so a row needs its fields in exactly this order.
     */
    private static final String USER_HEAD = "Pin,Name,Password,CardNo,Group,StartTime,EndTime,SuperAuth,Disable";

    /**
     * Card numbers come from the nanosecond clock, kept to at most nine digits by the modulus; two
     * cards differ only because the clock has moved between the calls.
     */
    private static String card() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    /**
     * The fields are passed on to post as they are, as name and value pairs, and only the grid's
     * rows array of the JSON reply is returned.
     */
    private static JSONArray rows(String... fields) throws Exception {
        return new JSONObject(post("elePersonAction!getAll.action", fields)).getJSONArray("rows");
    }

    /**
     * The newest command queued for the controller with this serial, for checks that only care
     * about the last push.
     */
    private static String last(String sn) throws Exception {
        return lastCmds(sn, 1).get(0);
    }

    /**
     * Encodes a date text the way the server encodes times for the controller, so expected command
     * lines and uploaded rows carry the same integers the server produces.
     */
    private static int time(String text) throws Exception {
        return EleDataUtil.encodeTime(TIME.parse(text));
    }

    /** a table of a controller's upload (type tabledata) as the device server hands it on */
    private static JSONObject upload(String table, String head, String... rows) throws Exception {
        // The header is the first line and each row follows after a CRLF, with no line end after
        // the last row.
        StringBuilder data = new StringBuilder(head);
        for (String row : rows) {
            data.append("\r\n").append(row);
        }
        // A single-packet upload, with packCnt and packIdx both 1, from a fresh serial; count must
        // match the rows given, and cmdId stays under a hundred million, so the int cast cannot
        // overflow.
        return new JSONObject().put("type", "tabledata").put("table", table).put("sn", newSn("PRU")).put("count", rows.length)
                .put("cmdId", (int) (System.nanoTime() % 100000000L)).put("commType", 1).put("packCnt", 1).put("packIdx", 1)
                .put("data", data.toString());
    }

    private static String cardHolder(String cardNo) {
        // Null when no card row has that number, otherwise the pin of the person the card is bound
        // to.
        PersCard card = context.getBean(IPersCardBiz.class).findUniqueBy("cardNo", cardNo);
        return card == null ? null : card.getPerson().getPin();
    }

    /**
     * p1 gets a card and a level on floor 1, p2 gets neither; each filter is told apart by which
     * of the two it returns.
     */
    @Test
    public void personsAreListedByLevelAndTheirElevatorSettingsEditedAndResent() throws Exception {
        EleDevice dev = Controllers.online(newSn("PRW"), 2);
        String sn = dev.getSn();
        String cardNo = card();
        PersPerson p1 = People.person(newSn("P"), null, cardNo);
        PersPerson p2 = People.person(newSn("P"), null, null);
        String levelId = People.grant(Controllers.floorIds(dev, 1), p1);
        String both = p1.getId() + "," + p2.getId();

        // Filtering by the level's id returns only the level's one member, p1.
        JSONArray rows = rows("filterHideId", levelId);
        assertEquals(1, rows.length());
        assertEquals(p1.getPin(), rows.getJSONObject(0).getJSONObject("person").getString("pin"));
        assertEquals(2, rows("findPersonIds", both).length());
        // With filterValidCard set, only p2, the one without a card, is returned of the two
        // persons asked for.
        rows = rows("findPersonIds", both, "filterValidCard", "1");
        assertEquals(1, rows.length());
        assertEquals(p2.getId().intValue(), rows.getJSONObject(0).getInt("id"));
        // the range of numeric pins; the persons asked for keep the other tests' letter pins out of the cast
        int pin = (int) (System.nanoTime() % 1000000L) * 100;
        // Pins are a random multiple of a hundred plus 5, 12 and 40. With a base of 300, the
        // bounds 310 to 339 hold only 312, so only the second person passes. The int cast applies
        // to the remainder before the multiply, so the largest base, 99,999,900, still fits an
        // int.
        PersPerson[] numbered = { People.person(String.valueOf(pin + 5), null, null), People.person(String.valueOf(pin + 12), null, null),
                People.person(String.valueOf(pin + 40), null, null) };
        // The pin bounds are taken together with the other filters. In the check that follows, an
        // empty bound and a whitespace-only bound set no limit, so both persons asked for come
        // back.
        rows = rows("filterPersonIds", "noValidCard", "beginPin", String.valueOf(pin + 10), "endPin", String.valueOf(pin + 39),
                "findPersonIds", numbered[0].getId() + "," + numbered[1].getId() + "," + numbered[2].getId());
        assertEquals(1, rows.length());
        assertEquals(numbered[1].getId().intValue(), rows.getJSONObject(0).getInt("id"));
        // blank PIN bounds set none
        assertEquals(2, rows("filterPersonIds", "noValidCard", "beginPin", "", "endPin", " ", "findPersonIds", both).length());

        // The edit sets a validity window, a super-authority value of 15 and disabling; each shows
        // up in the stored record and in the user row pushed below.
        assertTrue(post("elePersonAction!edit.action", "entityId", p1.getId().toString(), "elePerson.isSetValidTime", "true",
                "elePerson.startTime", "2025-01-01 00:00:00", "elePerson.endTime", "2025-06-30 23:59:59",
                "elePerson.superAuth", "15", "elePerson.disabled", "true").contains("\"ret\":\"ok\""));

        ElePerson saved = context.getBean(IElePersonBiz.class).get(p1.getId());
        assertTrue(saved.getIsSetValidTime() && saved.getDisabled());
        assertEquals(TIME.parse("2025-06-30 23:59:59").getTime(), saved.getEndTime().getTime());
        // The edit queues the user row first and the usercard row second: disabled goes out as
        // Disable=1, the times as encoded integers and the empty password as an empty field.
        assertEquals(Arrays.asList("DATA UPDATE user Pin=" + p1.getPin() + "\tName=Person " + p1.getPin() + "\tPassword=\tCardNo=" + cardNo
                + "\tGroup=0\tStartTime=" + time("2025-01-01 00:00:00") + "\tEndTime=" + time("2025-06-30 23:59:59")
                + "\tSuperAuth=15\tDisable=1\r\n", "DATA UPDATE usercard Pin=" + p1.getPin() + "\tCardNo=" + cardNo + "\r\n"), lastCmds(sn, 2));
        // The detail page must show the end time in its input value and the granted level id in a
        // table cell.
        String page = post("elePersonAction!getById.action", "id", p1.getId().toString());
        assertTrue(page, page.contains(p1.getPin()) && page.contains("value=\"2025-06-30 23:59:59\"") && page.contains("<td>" + levelId + "</td>"));
        assertTrue(post("elePersonAction!filterPersonLevel.action", "id", p1.getId().toString()).contains("<td>" + levelId + "</td>"));
        // An edit without entityId names no person and answers 400.
        assertTrue(post("elePersonAction!edit.action", "elePerson.superAuth", "0").contains("\"ret\":\"400\""));
    }

    /**
     * Deleting singly by id, or in bulk by a comma-separated id list, removes only the elevator
     * records; the personnel records and their pins stay.
     */
    @Test
    public void deletingOneOrManyPersonsDropsTheirElevatorRecordsOnly() throws Exception {
        PersPerson p1 = People.person(newSn("P"), null, null);
        PersPerson p2 = People.person(newSn("P"), null, null);
        PersPerson p3 = People.person(newSn("P"), null, null);

        assertTrue(post("elePersonAction!delById.action", "id", p1.getId().toString()).contains("\"ret\":\"ok\""));
        assertTrue(post("elePersonAction!delByIds.action", "ids", p2.getId() + "," + p3.getId()).contains("\"ret\":\"ok\""));

        assertNull(context.getBean(IElePersonBiz.class).get(p1.getId()));
        assertEquals(p1.getPin(), context.getBean(IPersPersonBiz.class).get(p1.getId()).getPin());
        assertNull(context.getBean(IElePersonBiz.class).get(p3.getId()));
        assertEquals(p2.getPin(), context.getBean(IPersPersonBiz.class).get(p2.getId()).getPin());
    }

    @Test
    public void aCardSwipedUnregisteredAtAFloorIsIssuedToAPersonAndPushed() throws Exception {
        EleDevice dev = Controllers.online(newSn("PRC"), 1);
        String sn = dev.getSn();
        PersPerson p1 = People.person(newSn("P"), null, null);
        String floorId = Controllers.floorIds(dev, 1);
        People.grant(floorId, p1);
        String cardNo = card();
        // The time is rounded down to a whole second, e.g. 12,345 ms becomes 12,000 ms.
        long now = System.currentTimeMillis() / 1000 * 1000;
        EleTransaction swipe = new EleTransaction();
        swipe.setDevSn(sn);
        // Event number 27 with the floor's id as event point, stored through the transaction biz
        // directly.
        swipe.setEventNo((short) 27);
        swipe.setCardNo(cardNo);
        swipe.setEventPointId(Integer.valueOf(floorId));
        swipe.setEventTime(new Timestamp(now));
        context.getBean(IEleTransactionBiz.class).addBatchTransaction(Collections.singletonList(swipe));
        // A bound one minute before the swipe, so the swipe falls inside the window getCardNo
        // searches.
        String since = TIME.format(now - 60000);

        // With an empty lastIssuedCardTime the reply's data must carry the swiped card number; its
        // issuedCardTime is handed back in the second query below.
        JSONObject found = new JSONObject(post("eleTransactionAction!getCardNo.action", "timeNow", since, "floorIds", floorId,
                "lastIssuedCardTime", "")).getJSONObject("data");
        assertEquals(cardNo, found.getString("cardNo"));
        // The card's page offers the form that issues it, with the card number prefilled.
        String page = post("elePersonAction!filterPersonByVaildCard.action", "cardNo", cardNo);
        assertTrue(page, page.contains("elePersonAction!setCardNoToPerson.action") && page.contains("value=\"" + cardNo + "\""));
        // Issuing binds the card to p1 and pushes its usercard row as the newest command.
        assertTrue(post("elePersonAction!setCardNoToPerson.action", "cardNo", cardNo, "personId", p1.getId().toString()).contains("\"ret\":\"ok\""));

        assertEquals(p1.getPin(), cardHolder(cardNo));
        assertEquals("DATA UPDATE usercard Pin=" + p1.getPin() + "\tCardNo=" + cardNo + "\r\n", last(sn));
        // Asked again with the first reply's issuedCardTime, getCardNo must report no card and a
        // false issuedCardFlag; the flag must be present, because getBoolean throws on a missing
        // key.
        JSONObject again = new JSONObject(post("eleTransactionAction!getCardNo.action", "timeNow", since, "floorIds", floorId,
                "lastIssuedCardTime", found.getString("issuedCardTime"))).getJSONObject("data");
        assertFalse(again.has("cardNo") || again.getBoolean("issuedCardFlag"));
        // After issuing, the card's page lists p1's pin in a cell.
        assertTrue(post("elePersonAction!filterPersonByVaildCard.action", "cardNo", cardNo).contains("<td>" + p1.getPin() + "</td>"));
    }

    @Test
    public void cardResourceAndHooksQueueLossCardsAndResendPersons() throws Exception {
        EleDevice dev = Controllers.online(newSn("PRH"), 2);
        String sn = dev.getSn();
        String cardNo = card();
        PersPerson p1 = People.person(newSn("P"), null, cardNo);
        People.grant(Controllers.floorIds(dev, 1), p1);
        String id = p1.getId().toString();

        // Each card resource call answers ret "0"; a lost card goes out as a losscard row.
        assertEquals("{\"ret\":\"0\"}", postJson("api/ele_card/loseCard", new JSONObject().put("personId", id).put("cardNo", cardNo)));
        assertEquals("DATA UPDATE losscard CardNo=" + cardNo + "\r\n", last(sn));
        // Reverting queues three rows in this order: the losscard delete, the full user row with
        // the card, then the usercard row.
        assertEquals("{\"ret\":\"0\"}", postJson("api/ele_card/revertCard", new JSONObject().put("personId", id).put("cardNo", cardNo)));
        List<String> revert = lastCmds(sn, 3);
        assertEquals("DATA DELETE losscard CardNo=" + cardNo + "\r\n", revert.get(0));
        assertTrue(revert.get(1), revert.get(1).startsWith("DATA UPDATE user Pin=" + p1.getPin() + "\t") && revert.get(1).contains("\tCardNo=" + cardNo + "\t"));
        assertEquals("DATA UPDATE usercard Pin=" + p1.getPin() + "\tCardNo=" + cardNo + "\r\n", revert.get(2));
        // issuedCard takes the id as a number and resends the same usercard row that ended the
        // revert.
        assertEquals("{\"ret\":\"0\"}", postJson("api/ele_card/issuedCard", new JSONObject().put("id", p1.getId())));
        assertEquals(revert.get(2), last(sn));
        // Counting before and after shows that removing the card queues exactly two commands;
        // their text is not checked.
        int before = queuedCmds(sn).size();
        assertEquals("{\"ret\":\"0\"}", postJson("api/ele_card/delPersonCardNo", new JSONObject().put("id", id).put("cardNo", cardNo)));
        assertEquals(before + 2, queuedCmds(sn).size());
        // The in-process card hook reports a lost card the same way the resource does.
        context.getBean(ElePersonCardInnerInvoke.class).loseCard(cardNo, p1.getId());
        assertEquals("DATA UPDATE losscard CardNo=" + cardNo + "\r\n", last(sn));

        PersPerson p2 = People.person(newSn("P"), null, null);
        // A level granted to nobody yet, so the link checked below can only come from the hook's
        // addEleLevelIds.
        String levelId = People.grant(Controllers.floorIds(dev, 1));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", p2.getId().toString());
        params.put("editPage", "true");
        // Hook parameters name elevator fields with the elePerson# prefix.
        params.put("elePerson#superAuth", "15");
        params.put("addEleLevelIds", levelId);
        ElePersonInnerInvoke hooks = context.getBean(ElePersonInnerInvoke.class);
        hooks.edit(p2, params);

        // The hook links only p2 to the level, stores super-authority 15 and pushes the level's
        // authorization row for p2 as the newest command.
        assertEquals(Collections.singletonList(p2.getId()), People.linked("ele_level_person", "person_id", levelId));
        assertEquals(Short.valueOf((short) 15), context.getBean(IElePersonBiz.class).get(p2.getId()).getSuperAuth());
        assertTrue(last(sn), last(sn).contains("Pin=" + p2.getPin() + "\tAuthorizeTimezoneId=1\tAuthorizeDoorId=1\r\n"));
        // an edit naming neither id nor pin answers 400; delRealById, dispatched by name, drops the elevator record
        hooks.edit(null, new HashMap<String, Object>());
        // retStr is declared in PersPersonInnerInvokeAbstract, so it is read by reflection on that
        // class; setAccessible lets the read pass whatever the field's access is.
        Field retStr = PersPersonInnerInvokeAbstract.class.getDeclaredField("retStr");
        retStr.setAccessible(true);
        assertEquals("400", retStr.get(hooks));
        params.clear();
        params.put("ids", p2.getId().toString());
        // operaPersonInfo picks the operation by its name and takes the ids as a comma-separated
        // string.
        hooks.operaPersonInfo("delRealById", params);
        assertNull(context.getBean(IElePersonBiz.class).get(p2.getId()));

        // a person new to the module gets his elevator record, his level and his user row on its controller
        PersPerson p3 = new PersPerson();
        // p3 is saved through the personnel biz only, so it has no elevator record before the hook
        // runs.
        p3.setPin(newSn("P"));
        p3.setName("New " + p3.getPin());
        p3.setStatus((short) 0);
        p3.setPersonType((short) 0);
        context.getBean(IPersPersonBiz.class).save(p3);
        params.clear();
        params.put("id", p3.getId().toString());
        params.put("elePerson#superAuth", "15");
        params.put("elePerson#isSetValidTime", "true");
        // Without editPage the hook still applies the elevator fields; the end time text is parsed
        // to the stored end time checked below.
        params.put("elePerson#endTime", "2030-01-31 23:59:59");
        params.put("addEleLevelIds", levelId);
        hooks.edit(p3, params);
        assertEquals("ok", retStr.get(hooks));
        ElePerson eleP3 = context.getBean(IElePersonBiz.class).get(p3.getId());
        assertEquals(Short.valueOf((short) 15), eleP3.getSuperAuth());
        assertEquals(TIME.parse("2030-01-31 23:59:59").getTime(), eleP3.getEndTime().getTime());
        assertEquals(Collections.singletonList(p3.getId()), People.linked("ele_level_person", "person_id", levelId));
        // The user row for p3 is the first of the last three commands queued, and it carries
        // SuperAuth=15.
        String user = lastCmds(sn, 3).get(0);
        assertTrue(user, user.startsWith("DATA UPDATE user Pin=" + p3.getPin() + "\t") && user.contains("\tSuperAuth=15\t"));
    }

    /**
     * Uploads create persons, cards, elevator records and fingerprint templates; a queried
     * reupload then updates an existing pin and inserts a new one, while a card that already has a
     * holder stays with that holder.
     */
    @Test
    public void usersAndTemplatesUploadedByAControllerBecomePersonsAndAQueriedReuploadUpdatesThem() throws Exception {
        String ann = newSn("U");
        String bob = newSn("U");
        String newcomer = newSn("U");
        // Three fresh cards; the third is bound to holder before any upload, so a later row
        // claiming it meets an existing owner.
        String[] cards = { card(), card(), card() };
        PersPerson holder = People.person(newSn("P"), null, cards[2]);

        // Ann's row has '#' between first and last name, card cards[0], a validity window and
        // super-authority 15; Bob's row has zero for card and both times, and Disable 1. The
        // resource answers retValue SUCCESS for the table.
        assertEquals("{\"retValue\":\"SUCCESS\"}", postJson("api/ele/setTableData", upload("user", USER_HEAD,
                ann + ",Ann#Lee,123," + cards[0] + ",0," + time("2024-01-01 00:00:00") + "," + time("2024-12-31 23:59:59") + ",15,0",
                bob + ",Bob,,0,0,0,0,0,1")));
        // Two template rows, one for Ann's pin and one for a pin no upload created; only Ann's
        // template is stored, as the query below finds.
        assertEquals("{\"retValue\":\"SUCCESS\"}", postJson("api/ele/setTableData",
                upload("templatev10", "Pin,FingerID,Valid,Template", ann + ",6,1,AAAA", newSn("U") + ",1,1,BBBB")));

        IPersPersonBiz persons = context.getBean(IPersPersonBiz.class);
        PersPerson annPerson = persons.findUniqueBy("pin", ann);
        assertEquals("Ann Lee", annPerson.getName() + " " + annPerson.getLastName());
        assertEquals(ann, cardHolder(cards[0]));
        ElePerson eleAnn = context.getBean(IElePersonBiz.class).get(annPerson.getId());
        assertTrue(eleAnn.getIsSetValidTime());
        assertEquals(TIME.parse("2024-12-31 23:59:59").getTime(), eleAnn.getEndTime().getTime());
        assertEquals(Short.valueOf((short) 15), eleAnn.getSuperAuth());
        ElePerson eleBob = context.getBean(IElePersonBiz.class).get(persons.findUniqueBy("pin", bob).getId());
        // Zero times leave Bob without a validity window, and card number 0 leaves him without a
        // card row.
        assertTrue(eleBob.getDisabled() && !eleBob.getIsSetValidTime());
        assertTrue(context.getBean(IPersCardBiz.class).findBy("person.id", eleBob.getId()).isEmpty());
        // The HQL query selects by the two template texts, so only rows from this upload are
        // counted.
        List<Object[]> templates = context.getBean(IElePersonBiz.class).find(
                "select t.person.pin, t.templateNo, t.template from PersBioTemplate t where t.template in ('AAAA', 'BBBB')");
        assertEquals(1, templates.size());
        assertEquals(Arrays.asList(ann, (short) 6, "AAAA"), Arrays.asList(templates.get(0)));

        // pushQueryData sends the table as the answer to a query. Ann's row now carries a new
        // name, card cards[1] and new times; the newcomer's row claims cards[2], which holder
        // already has.
        JSONObject done = pushQueryData(upload("user", USER_HEAD, ann + ",Kim#Ray,," + cards[1] + ",0,"
                + time("2025-02-01 00:00:00") + "," + time("2025-03-01 00:00:00") + ",0,0", newcomer + ",New,," + cards[2] + ",0,0,0,0,0"));

        // Two rows are counted: the newcomer is inserted and Ann is updated.
        assertEquals(done.toString(), Arrays.asList("2", "1", "1"), Arrays.asList(done.getString("count"), done.getString("insert"), done.getString("update")));
        assertEquals("Kim", persons.findUniqueBy("pin", ann).getName());
        assertEquals(TIME.parse("2025-02-01 00:00:00").getTime(), context.getBean(IElePersonBiz.class).get(annPerson.getId()).getStartTime().getTime());
        // Ann's new card replaces her old one, which then belongs to no one; cards[2] stays with
        // holder, and the newcomer is left without a card.
        assertEquals(ann, cardHolder(cards[1]));
        assertNull(cardHolder(cards[0]));
        assertEquals(holder.getPin(), cardHolder(cards[2]));
        assertTrue(context.getBean(IPersCardBiz.class).findBy("person.id", persons.findUniqueBy("pin", newcomer).getId()).isEmpty());
        // an upload in which no row carries a card
        String carl = newSn("U");
        // Carl's row has card 0, so the table carries no card at all, yet the upload succeeds and
        // creates Carl.
        assertEquals("{\"retValue\":\"SUCCESS\"}", postJson("api/ele/setTableData", upload("user", USER_HEAD, carl + ",Carl,,0,0,0,0,0,0")));
        assertEquals("Carl", persons.findUniqueBy("pin", carl).getName());
    }

    /**
     * Card-making data for an offline controller carries its address, the privilege for the
     * granted floors and the validity window as encoded times.
     */
    @Test
    public void cardMakingDataCarriesTheOfflineControllersFloorsAndTheValidityCodes() throws Exception {
        EleDevice dev = Controllers.register(newSn("PRM"), 3);
        // The controller's mode and communication address are set straight in the table; the
        // address, 7, is what comes back as deviceID1.
        jdbc.update("UPDATE ele_device SET device_mode = 2, com_address = 7 WHERE id = ?", dev.getId());
        PersPerson person = People.person(newSn("P"), null, null);
        // Floors 1 and 3 are granted; the privilege value expected for that pair is 5.
        People.grant(Controllers.floorIds(dev, 1, 3), person);
        ElePerson elePerson = context.getBean(IElePersonBiz.class).get(person.getId());
        elePerson.setIsSetValidTime(true);
        elePerson.setStartTime(new Timestamp(TIME.parse("2025-01-02 00:00:00").getTime()));
        elePerson.setEndTime(new Timestamp(TIME.parse("2025-01-03 00:00:00").getTime()));
        // merge stores a validity window from midnight of one day to midnight of the next.
        context.getBean(IElePersonBiz.class).merge(elePerson);

        Map<String, String> data = context.getBean(ElePersMakingCardInnerInvoke.class).getDevAndPriData(person.getId());

        assertEquals("7", data.get("deviceID1"));
        assertEquals("5", data.get("privilege1"));
        assertEquals(String.valueOf(time("2025-01-02 00:00:00")), data.get("ValidStartDate"));
        // The start goes out at midnight as stored, but the end goes out as the last second of its
        // day rather than the stored midnight.
        assertEquals(String.valueOf(time("2025-01-03 23:59:59")), data.get("ValidEndDate"));
    }
}
