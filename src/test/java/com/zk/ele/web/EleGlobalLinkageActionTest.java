/*
 * Tests elevator global linkage end to end: rules are saved through the eleGlobalLinkageAction
 * endpoints, and swipes are fed in as tab-separated lines pushed onto the RT_LOGS_ELE redis list.
 * Each test builds its own online controller, reads the card-swipe event from the trigger tree,
 * and posts an edit form built by form. swipe then pushes a line and polls ele_transaction until
 * that swipe's row is stored, so the assertions on queued commands, mails and event-300 rows run
 * only after the event was handled. The RUN suffix keeps names and mail addresses apart from rows
 * left by other runs, and the static seconds counter gives every swipe in the class its own
 * timestamp.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.People;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleHoliday;
import com.zk.ele.util.EleGlobalLinkageUtil;
import com.zk.pers.entity.PersPerson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Global linkage (J23, J24, the linkage of J27) tried as a new user would: a rule defined on a controller for an event
 * chosen from the trigger tree opens a floor and mails when a controller reports that event through RT_LOGS_ELE.
 */
public class EleGlobalLinkageActionTest extends ContextTestBase {
	/**
	 * Current millis written in base 36 and upper-cased, so it is short and differs between runs;
	 * lookups by name and mail address therefore find only this run's rows.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
	private static final String ACTION = "eleGlobalLinkageAction!";
	/**
	 * Bumped before each swipe, so the first swipe is stamped 1 s before now, the next 2 s before,
	 * and so on. Being static, it keeps counting across all tests in the class.
	 */
	private static int seconds;

	/** the linkage cache names rows of one run's in-memory database, whose ids other runs reuse: none is left behind */
	@BeforeClass
	@AfterClass
	public static void dropLinkageCache() {
		// Runs both before and after the class, so a cache entry naming a reused row id is gone
		// before any test starts and after the last one ends.
		redis.delete(redis.keys("ELE_G_LINK_*"));
	}

	/** the card-swipe event (0) of the trigger tree: its id and name */
	private static String[] swipeTrigger() throws Exception {
		// The tree's root must have id globalTrigger, and its first child's items are the events
		// searched below.
		JSONObject tree = new JSONObject(post(ACTION + "getLinkTriggerOpt.action"));
		assertEquals("globalTrigger", tree.getString("id"));
		JSONArray events = tree.getJSONArray("item").getJSONObject(0).getJSONArray("item");
		for (int i = 0; i < events.length(); i++) {
			if ("0".equals(events.getJSONObject(i).getString("id"))) {
				// The id and display text go into the form as triggerCond and triggerCondName.
				return new String[] { "0", events.getJSONObject(i).getString("text") };
			}
		}
		// Fails with the whole tree in the message when no event has id "0".
		throw new AssertionError("no event 0 in " + tree);
	}

	@Test
	public void aYearlyHolidayOverTheTurnOfTheYearCountsInLaterYearsAndKeepsItsDates() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		EleHoliday holiday = new EleHoliday();
		holiday.setStartDate(day.parse("2024-12-30 00:00"));
		holiday.setEndDate(day.parse("2025-01-02 00:00"));
		holiday.setIsLoopByYear(true);
		holiday.setHolidayType((short) 2);

		// The expected 2 is the holiday type set above. The 2024–2025 span, repeated yearly,
		// covers 2026-12-31 through 2027-01-02 across the turn of the year.
		assertEquals(2, EleGlobalLinkageUtil.isInHoliday(day.parse("2027-01-01 10:00"), holiday));
		assertEquals(2, EleGlobalLinkageUtil.isInHoliday(day.parse("2026-12-31 10:00"), holiday));
		// 23:00 on the end day still counts, although the stored end is 00:00 on that day, so the
		// whole end day is inside.
		assertEquals(2, EleGlobalLinkageUtil.isInHoliday(day.parse("2027-01-02 23:00"), holiday));
		// The day after the end day gives 0.
		assertEquals(0, EleGlobalLinkageUtil.isInHoliday(day.parse("2027-01-03 10:00"), holiday));
		// The stored dates must be unchanged after the checks, so isInHoliday may not shift the
		// holiday into the year it tests.
		assertEquals(day.parse("2024-12-30 00:00"), holiday.getStartDate());
		assertEquals(day.parse("2025-01-02 00:00"), holiday.getEndDate());
	}

	/** a registered online controller of the first area */
	private static EleDevice controller(String prefix, int floors) throws Exception {
		EleDevice dev = Controllers.online(newSn(prefix), floors);
		Controllers.moveTo(dev, 1);
		return dev;
	}

	/** the edit form of a linkage opening the controller's first floor for 5 s on a card swipe, mailing to mailAddr, plus the given fields */
	private static String[] form(String name, EleDevice dev, String mailAddr, String... more) throws Exception {
		String[] trigger = swipeTrigger();
		// Flat name/value pairs: actionType 1 with actionTime 5 is what the tests later expect to
		// see as "action=open,door=1,time=5". outputAddr is the id of the controller's first
		// floor.
		String[] fields = { "globalLinkage.name", name, "globalLinkage.timeSeg.id", "1", "globalLinkage.enabled", "true",
				"triggerCond", trigger[0], "triggerCondName", trigger[1], "inputAddr", dev.getId().toString(),
				"outputAddr", dev.getFloorList().get(0).getId().toString(), "actionType", "1", "actionTime", "5", "mailAddr", mailAddr };
		// The extra arguments are appended after the fixed pairs, so they must also come as
		// name/value pairs.
		String[] all = Arrays.copyOf(fields, fields.length + more.length);
		System.arraycopy(more, 0, all, fields.length, more.length);
		return all;
	}

	private static Integer linkageId(String name) {
		// queryForObject throws unless exactly one row matches, so each name must be unique; the
		// RUN suffix in names ensures that.
		return jdbc.queryForObject("select id from ele_globallinkage where name = ?", Integer.class, name);
	}

	/** reports a card swipe (event 0) of the controller and waits until its event row is stored */
	private static void swipe(EleDevice dev, String cardNo) throws Exception {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000L * ++seconds));
		// The line is tab-separated key=value fields, with event=0 as the card swipe.
		String line = "time=" + time + "\tpin=0\tcardno=" + cardNo + "\teventaddr=1\tevent=0\tinoutstatus=0\tverifytype=4";
		String sql = "select count(*) from ele_transaction where dev_sn = ? and card_no = ? and event_no = 0";
		// The count taken before the push lets a second swipe of the same card on the same
		// controller be told apart from the first.
		int before = jdbc.queryForObject(sql, Integer.class, dev.getSn(), cardNo);
		// The redis entry is a JSON object that maps the controller's serial number to the line.
		redis.opsForList().rightPush("RT_LOGS_ELE", new JSONObject().put(dev.getSn(), line).toString());
		// Polls every 200 ms for up to 20 s until the count grows.
		for (long end = System.currentTimeMillis() + 20000; jdbc.queryForObject(sql, Integer.class, dev.getSn(), cardNo) == before
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(200);
		}
		// Exactly one new row is required, so a timeout or a duplicate row fails here.
		assertEquals("event row of " + line, before + 1, (int) jdbc.queryForObject(sql, Integer.class, dev.getSn(), cardNo));
	}

	private static int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	@Test
	public void aMatchingEventOpensTheFloorMailsAndIsRecordedUntilTheLinkageIsDisabled() throws Exception {
		EleDevice dev = controller("GLA", 2);
		String cardNo = cardNo();
		People.person("GA" + RUN, null, cardNo);
		String mailTo = "lift" + RUN + "@example.com";
		String name = "Open " + RUN;
		String[] trigger = swipeTrigger();
		// inputFilterIds is a comma-separated id list; a fresh controller must not be in it yet,
		// so it can still be picked as input.
		String inputFilter = new JSONObject(post(ACTION + "getInputInfo.action", "triggerNo", trigger[0], "triggerName", trigger[1]))
				.getString("inputFilterIds");
		assertFalse(inputFilter, Arrays.asList(inputFilter.split(",")).contains(dev.getId().toString()));

		String ret = post(ACTION + "edit.action", form(name, dev, mailTo, "isApplyToAll", "1"));
		assertEquals(ret, "ok", new JSONObject(ret).getString("ret"));
		String id = linkageId(name).toString();
		// With the name taken, isExist answers "false"; adding the same value under name, as an
		// edit of the rule itself would, answers "true".
		assertEquals("false", post(ACTION + "isExist.action", "globalLinkage.name", name));
		assertEquals("true", post(ACTION + "isExist.action", "globalLinkage.name", name, "name", name));
		String page = post(ACTION + "getById.action", "id", id);
		assertTrue(page, page.contains(mailTo) && page.contains(dev.getFloorList().get(0).getName()) && page.contains(dev.getAlias()));

		swipe(dev, cardNo);
		// Exactly one command is queued, trimmed of its line end.
		assertEquals(Arrays.asList("CONTROL DEVICE action=open,door=1,time=5"), trimmed(queuedCmds(dev.getSn())));
		// One mail row is waiting, with status 0.
		assertEquals(1, count("select count(*) from base_mail where receiver = ? and status = 0", mailTo));
		// the event-300 row is stored with the event's own row
		String row300 = "select count(*) from ele_transaction where dev_sn = ? and event_no = 300";
		assertEquals(1, count(row300, dev.getSn()));

		assertEquals("ok", new JSONObject(post(ACTION + "disable.action", "ids", id)).getString("ret"));
		// This swipe is still stored, since swipe asserts its row, but the disabled rule adds
		// nothing: still one command, one mail of any status and one event-300 row.
		swipe(dev, cardNo);
		assertEquals(1, queuedCmds(dev.getSn()).size());
		assertEquals(1, count("select count(*) from base_mail where receiver = ?", mailTo));
		assertEquals(1, count(row300, dev.getSn()));
	}

	@Test
	public void anEditWithoutActionTypeIsRefusedAndSavesNothing() throws Exception {
		EleDevice dev = controller("GLE", 1);
		String name = "No action " + RUN;
		String[] fields = form(name, dev, "", "isApplyToAll", "1");
		List<String> withoutActionType = new ArrayList<String>(Arrays.asList(fields));
		// The key and its value sit next to each other, so clearing the two-entry sublist drops
		// the pair and leaves the other fields aligned.
		int at = withoutActionType.indexOf("actionType");
		withoutActionType.subList(at, at + 2).clear();
		String ret = post(ACTION + "edit.action", withoutActionType.toArray(new String[0]));
		assertFalse(ret, ret.contains("\"ok\""));
		assertEquals(0, count("select count(*) from ele_globallinkage where name = ?", name));
	}

	@Test
	public void limitedToLinkedPersonsOnlyTheLinkedPersonsSwipeTriggersIt() throws Exception {
		EleDevice dev = controller("GLP", 1);
		String linkedCard = cardNo();
		String otherCard = cardNo();
		PersPerson linked = People.person("GL" + RUN, null, linkedCard);
		People.person("GO" + RUN, null, otherCard);
		String name = "Linked " + RUN;
		// This rule has isOnlyAuxInEvent instead of isApplyToAll, so only persons added to it
		// below count.
		assertEquals("ok", new JSONObject(post(ACTION + "edit.action", form(name, dev, "", "isOnlyAuxInEvent", "1"))).getString("ret"));
		String id = linkageId(name).toString();
		// An empty reply from the validation lets the addPerson call go on.
		assertEquals("", post(ACTION + "addPersonValidate.action", "linkId", id));
		assertEquals("ok", new JSONObject(post(ACTION + "addPerson.action", "linkId", id, "personIds", linked.getId().toString())).getString("ret"));
		String page = post(ACTION + "getPersonByGlobalLinkage.action", "id", id);
		assertTrue(page, page.contains("<td>" + linked.getId() + "</td>"));

		// The other person's swipe is stored but must queue nothing.
		swipe(dev, otherCard);
		assertTrue(queuedCmds(dev.getSn()).toString(), queuedCmds(dev.getSn()).isEmpty());
		swipe(dev, linkedCard);
		assertEquals(Arrays.asList("CONTROL DEVICE action=open,door=1,time=5"), trimmed(queuedCmds(dev.getSn())));
	}

	private static String cardNo() {
		// Nine digits at most (0 to 999999999), taken from the nanosecond clock.
		return String.valueOf(System.nanoTime() % 1000000000L);
	}

	private static List<String> trimmed(List<String> cmds) {
		// Trims in place, so the caller's list is changed as well as returned.
		for (int i = 0; i < cmds.size(); i++) {
			cmds.set(i, cmds.get(i).trim());
		}
		return cmds;
	}
}
