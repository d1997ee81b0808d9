/*
 * The tests save events straight through the transaction biz and then post to the event actions.
 * They check sorting, filters, the exported files named in the replies, the filter trees, the
 * clearing of alarms, and the floor and person authorisation exports. Every name carries RUN and a
 * per-test tag so that each filter sees only that test's rows. One test renames the event table so
 * that inserts fail, then checks that the events stay queued in Redis and reach the table once it
 * is back.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.People;
import com.zk.ele.biz.IEleTransactionBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleTransaction;
import com.zk.ele.util.EleRedisHandle;
import com.zk.pers.entity.PersPerson;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/**
 * Event records (J19-J22) as a new user meets them: the event lists and their filters, the exports, the filter
 * trees, clearing the alarms, and the floor and person authorisation exports.
 */
public class EleTransactionActionTest extends ContextTestBase {
	/**
	 * Computed once when the class loads, so all tests share it; each test adds its own tag (L, Q,
	 * T, C) to keep their rows apart.
	 */
	private static final String RUN = Long.toString(System.nanoTime(), 36).toUpperCase();

	/** saves a card swipe (event 0, with a pin), an alarm (28) and a system event (300) of a new device; answers its alias */
	private static String saveEvents(String tag) {
		// The device serial is RUN plus the tag, and the alias adds "Lift ", so a devAlias filter
		// finds exactly the three events saved here.
		String alias = "Lift " + RUN + tag;
		List<EleTransaction> events = new ArrayList<EleTransaction>();
		String[] names = { "Swipe", "Alarm", "System" };
		short[] nos = { 0, 28, 300 };
		for (int i = 0; i < nos.length; i++) {
			EleTransaction event = new EleTransaction();
			event.setDevSn(RUN + tag);
			event.setDevAlias(alias);
			event.setEventNo(nos[i]);
			event.setEventName(names[i] + RUN + tag);
			// Only the swipe carries a pin; the alarm and the system event get "".
			event.setPin(i == 0 ? "P" + RUN : "");
			event.setReaderName("0");
			event.setEventTime(new Timestamp(System.currentTimeMillis()));
			events.add(event);
		}
		// Saved in one batch through the biz, bypassing the actions under test.
		context.getBean(IEleTransactionBiz.class).addBatchTransaction(events);
		return alias;
	}

	/**
	 * Joins the eventName of each row, in the reply's order, with single spaces. Rows Swipe and
	 * Alarm give "Swipe Alarm".
	 */
	private static String eventNames(String reply) throws Exception {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < new JSONObject(reply).getJSONArray("rows").length(); i++) {
			names.append(new JSONObject(reply).getJSONArray("rows").getJSONObject(i).getString("eventName")).append(' ');
		}
		return names.toString().trim();
	}

	/** the lines of the export file that the export reply names; the file is removed */
	private static List<String> exported(String reply) throws Exception {
		// The export reply is markup whose exportFile element holds the file path; without it the
		// assertion fails, showing the reply.
		Matcher file = Pattern.compile("id=\"exportFile\">([^<]+)<").matcher(reply);
		assertTrue(reply, file.find());
		List<String> lines = Files.readAllLines(new File(file.group(1)).toPath(), StandardCharsets.UTF_8);
		// Removed after reading so that no export files pile up.
		new File(file.group(1)).delete();
		return lines;
	}

	@Test
	public void listsFilterAndExportTheEvents() throws Exception {
		String alias = saveEvents("L");
		String all = "eleTransactionAction!getAll.action";
		// Sorting eventNo descending orders 300, 28, 0, which is System, Alarm, Swipe.
		assertEquals("System" + RUN + "L Alarm" + RUN + "L Swipe" + RUN + "L",
				eventNames(post(all, "eleTransaction.devAlias", alias, "sort", "eventNo", "order", "desc")));
		// alarmEvent=1 keeps only event 28 and transType=2 only event 300; the eventName filter
		// and the alarm action each answer a single event.
		assertEquals("Alarm" + RUN + "L", eventNames(post(all, "eleTransaction.devAlias", alias, "alarmEvent", "1")));
		assertEquals("System" + RUN + "L", eventNames(post(all, "eleTransaction.devAlias", alias, "transType", "2")));
		assertEquals("Swipe" + RUN + "L", eventNames(post(all, "eleTransaction.devAlias", alias, "eventName", "Swipe" + RUN + "L")));
		assertEquals("Alarm" + RUN + "L", eventNames(post("eleAlarmTransactionAction!getAll.action", "eleTransaction.devAlias", alias)));

		// queryConditions is a query string, with the alias URL-encoded because it holds a space.
		// transType=1 sorted ascending gives the header, Swipe (0) and Alarm (28): three lines, so
		// transType=1 leaves out event 300.
		List<String> lines = exported(post("eleTransactionAction!export.action", "queryConditions",
				"eleTransaction.devAlias=" + URLEncoder.encode(alias, "UTF-8") + "&transType=1&sortName=eventNo&sortOrder=asc"));
		assertEquals(3, lines.size());
		assertTrue(lines.get(0), lines.get(0).startsWith("id,pin,"));
		// The event time is written between commas as yyyy-MM-dd HH:mm:ss.
		assertTrue(lines.get(1), lines.get(1).contains(",Swipe" + RUN + "L,") && lines.get(1).matches(".*,\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,.*"));
		assertTrue(lines.get(2), lines.get(2).contains(",Alarm" + RUN + "L,"));
		// the event-name filter as the last condition (a sort given before it), or with no names
		String devAlias = "eleTransaction.devAlias=" + URLEncoder.encode(alias, "UTF-8");
		// eventName placed last, after the sort, still filters: header plus Swipe, two lines.
		lines = exported(post("eleTransactionAction!export.action", "queryConditions", devAlias + "&sortName=eventNo&eventName=Swipe" + RUN + "L"));
		assertEquals(2, lines.size());
		assertTrue(lines.get(1), lines.get(1).contains(",Swipe" + RUN + "L,"));
		// An empty eventName does not filter: header plus all three events is four lines.
		assertEquals(4, exported(post("eleTransactionAction!export.action", "queryConditions", devAlias + "&eventName=&sortName=eventNo")).size());
		lines = exported(post("eleAlarmTransactionAction!export.action", "queryConditions", devAlias + "&sortName=eventNo&eventName=Alarm" + RUN + "L"));
		assertEquals(2, lines.size());
		// The alarm export with an empty name still holds only the alarm: header plus one line.
		assertEquals(2, exported(post("eleAlarmTransactionAction!export.action", "queryConditions", devAlias + "&eventName=&sortName=eventNo")).size());
	}

	@Test
	public void queuedEventsStayQueuedWhileTheDatabaseRefusesThem() throws Exception {
		EleTransaction event = new EleTransaction();
		event.setDevSn(RUN + "Q");
		event.setDevAlias("Lift " + RUN + "Q");
		event.setEventNo((short) 0);
		event.setEventName("Queued" + RUN);
		event.setDescription("");
		event.setEventTime(new Timestamp(System.currentTimeMillis()));
		String count = "select count(*) from ele_transaction where event_name = ?";
		// With the table renamed, every insert of the save fails; the finally renames it back even
		// when an assertion fails, so later tests find the table.
		jdbc.execute("ALTER TABLE ele_transaction RENAME TO ele_transaction_away");
		try {
			EleRedisHandle.putEleTransactions(Collections.singletonList(event));
			try {
				// The failure of the save is swallowed here, because the test checks the queue
				// rather than the exception.
				context.getBean(IEleTransactionBiz.class).saveEleTransactionHandle();
			} catch (RuntimeException e) {
				// the refused insert rolls the save back
			}
			// Range 0 to -1 is the whole list: the event stays in ELE_TRANSACTIONS_TO_DB after the
			// refused save.
			assertTrue(redis.opsForList().range("ELE_TRANSACTIONS_TO_DB", 0, -1).toString().contains("Queued" + RUN));
		} finally {
			jdbc.execute("ALTER TABLE ele_transaction_away RENAME TO ele_transaction");
		}
		// Calls the save every 200 ms for up to 10 seconds until a row with the name exists. The
		// final assertion then checks that exactly one row was written.
		for (long end = System.currentTimeMillis() + 10000; jdbc.queryForObject(count, Integer.class, "Queued" + RUN) == 0
				&& System.currentTimeMillis() < end;) {
			context.getBean(IEleTransactionBiz.class).saveEleTransactionHandle();
			Thread.sleep(200);
		}
		assertEquals(Integer.valueOf(1), jdbc.queryForObject(count, Integer.class, "Queued" + RUN));
	}

	@Test
	public void todayAndAlarmTreesAndTheirErrors() throws Exception {
		String alias = saveEvents("T");
		String tree = post("eleTransactionTodayAction!getFieldTreeJson.action", "filterField", "devAlias");
		assertTrue(tree, tree.contains("\"text\":\"" + alias + "\""));
		// A field name containing a space answers {"id":0} instead of a tree.
		assertEquals("{\"id\":0}", post("eleTransactionTodayAction!getFieldTreeJson.action", "filterField", "dev Alias"));
		String alarmTree = post("eleAlarmTransactionAction!getFieldTreeJson.action", "filterField", "eventName");
		// The alarm tree lists alarm names only: Alarm is present and Swipe absent.
		assertTrue(alarmTree, alarmTree.contains("\"Alarm" + RUN + "T\"") && !alarmTree.contains("Swipe" + RUN + "T"));
		// The today export posted with no parameters answers ret 400.
		assertEquals("400", new JSONObject(post("eleTransactionTodayAction!export.action")).getString("ret"));
	}

	@Test
	public void clearingAlarmsKeepsTheOtherEvents() throws Exception {
		String alias = saveEvents("C");
		assertEquals("ok", new JSONObject(post("eleAlarmTransactionAction!clearData.action")).getString("ret"));
		// After clearData the device keeps its system event and its swipe, in descending eventNo
		// order; only the alarm is gone.
		assertEquals("System" + RUN + "C Swipe" + RUN + "C",
				eventNames(post("eleTransactionAction!getAll.action", "eleTransaction.devAlias", alias, "sort", "eventNo", "order", "desc")));
	}

	@Test
	public void floorAndPersonExportsListWhatTheLevelsGrant() throws Exception {
		EleDevice dev = Controllers.register(newSn("TRX"), 1);
		// One floor id of the new device; granting it to the new person is what both exports list.
		String floorId = Controllers.floorIds(dev, 1);
		PersPerson pers = People.person("TX" + RUN, null, null);
		People.grant(floorId, pers);

		List<String> persons = exported(post("eleTransactionByFloorAction!export.action", "searchObjectId", floorId));
		// Header plus the one person, whose line holds the pin after a comma.
		assertEquals(2, persons.size());
		assertTrue(persons.get(1), persons.get(1).contains(",TX" + RUN));
		List<String> floors = exported(post("eleTransactionByPersonAction!export.action", "searchObjectId", pers.getId().toString()));
		assertEquals(2, floors.size());
		// Header plus the one floor, its name between commas.
		assertTrue(floors.get(1), floors.get(1).contains("," + dev.getFloorList().get(0).getName() + ","));
	}
}
