/*
 * Drives the real-time monitor end to end. Events written into the RT_LOGS_ELE list in Redis are
 * read back through getEventData per client id and getRTLog per page id and filter. They are also
 * checked in the alarm list, the ele_transaction table, the mail table and the websocket messages.
 * The class shares one online controller, one offline controller in the same area and one person
 * with a card on two floors, all set up once in start. The alarm test sets the mail receivers
 * property, which stop clears.
 */
package com.zk.ele.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zk.base.web.BaseWebSocket;
import com.zk.common.util.PropertiesUtil;
import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.People;
import com.zk.ele.biz.impl.EleRTMonitorBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.resources.EleRTDataMonitorServlet;
import com.zk.pers.entity.PersPerson;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The real-time monitor (J15-J17, J27, B1) as an operator meets it: a controller reports a card swipe and an
 * alarm through RT_LOGS_ELE; the monitor page, the alarm list, the database and the alarm mail get them; the
 * operator acknowledges the alarm and opens floors.
 */
public class EleRTMonitorActionTest extends ContextTestBase {
	/**
	 * The current millisecond count in base 36, upper-cased; it is appended to area, pin, page and
	 * client names, so they differ between runs.
	 */
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
	private static final String ACTION = "eleRTMonitorAction!";
	/**
	 * The JVM's default cookie handler from before the class, restored in stop.
	 */
	private static CookieHandler cookies;
	private static EleDevice dev;
	private static EleDevice offlineDev;
	private static PersPerson person;
	private static String cardNo;
	private static int area;

	@BeforeClass
	public static void start() throws Exception {
		// the monitor page is one browser page: its requests share an HTTP session
		cookies = CookieHandler.getDefault();
		// A fresh CookieManager becomes the JVM default, so cookies set by one reply are sent with
		// later requests that consult the default handler.
		CookieHandler.setDefault(new CookieManager());
		area = Controllers.area("Tower " + RUN);
		dev = Controllers.online(newSn("RTM"), 2);
		offlineDev = Controllers.register(newSn("RTO"), 1);
		Controllers.moveTo(dev, area);
		Controllers.moveTo(offlineDev, area);
		// The second controller is marked offline, so the open-floor test finds it refused.
		setOnline(offlineDev.getSn(), false);
		cardNo = String.valueOf(System.nanoTime() % 1000000000L);
		person = People.person("RT" + RUN, null, cardNo);
		// person is granted floors 1 and 2 of dev; the swipe at event address 2 below is matched
		// to that person.
		People.grant(Controllers.floorIds(dev, 1, 2), person);
	}

	@AfterClass
	public static void stop() {
		CookieHandler.setDefault(cookies);
		// Clears the receivers set by the alarm test, so other test classes send no alarm mail.
		PropertiesUtil.setProperty("ele.alarmMailReceivers", null);
	}

	/** the texts of the commands queued for the controller, without their line ends */
	private static List<String> cmds(EleDevice device) throws Exception {
		List<String> cmds = new ArrayList<String>();
		for (String cmd : queuedCmds(device.getSn())) {
			// trim drops each command's CRLF end, so checks compare bare texts.
			cmds.add(cmd.trim());
		}
		return cmds;
	}

	/** the rows of ours in a getEventData/getRTLog reply, keyed by event number */
	private static void collect(JSONArray rows, Map<String, JSONObject> ours, String cellsKey) throws Exception {
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			// getEventData rows carry their cells in an array named by cellsKey, with the alias at
			// index 2; getRTLog rows carry the alias in a devAlias field.
			String devAlias = cellsKey == null ? row.getString("devAlias") : row.getJSONArray(cellsKey).getString(2);
			// A prefix match on dev's alias keeps only rows of this class's online controller.
			if (devAlias.startsWith(dev.getAlias())) {
				// Rows are keyed by event number, so a later row with the same number replaces an
				// earlier one.
				ours.put(cellsKey == null ? row.getString("eventNo") : row.getJSONObject("userdata").getString("eventNo"), row);
			}
		}
	}

	/** the event numbers of ours on the monitor page of the filter (its own page, registered by the first call) */
	private static Set<String> pageEvents(String[] filter) throws Exception {
		// A TreeMap sorts the event numbers as strings, e.g. "0" before "100", so the sets print
		// in a fixed order.
		Map<String, JSONObject> rows = new TreeMap<String, JSONObject>();
		// The page id is the filter's name plus RUN, so each filter keeps its own page; the filter
		// itself goes as one more parameter.
		collect(new JSONObject(post(ACTION + "getRTLog.action", "pageId", filter[0] + RUN, "logId", "0", "step", "50", filter[0], filter[1]))
				.getJSONArray("data"), rows, null);
		return rows.keySet();
	}

	@Test
	public void reportedEventsReachTheMonitorTheAlarmListTheDatabaseAndTheAlarmMail() throws Exception {
		String mailTo = "guard" + RUN + "@example.com";
		// Alarm mail goes to this receiver, and the base_mail check below finds the mail by it.
		PropertiesUtil.setProperty("ele.alarmMailReceivers", mailTo);
		String clientId = "client" + RUN;
		// These first calls register the client and the unfiltered page before any event arrives,
		// so both receive the events pushed below.
		post(ACTION + "getEventData.action", "clientId", clientId);
		post(ACTION + "getRTLog.action", "pageId", "page" + RUN, "logId", "0", "step", "50");
		// pages with filters: the alarm's event number, the swiped floor, the other controller, the controllers' area
		String[][] filters = { { "eventNo", "100" }, { "floor", Controllers.floorIds(dev, 2) }, { "dev", offlineDev.getId().toString() },
				{ "area", String.valueOf(area) } };
		// Each filter page is registered the same way, ahead of the events.
		for (String[] filter : filters) {
			pageEvents(filter);
		}

		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// Each event is a line of tab-separated key=value fields: the swipe is event 0 with the
		// card at address 2, and the alarm is event 100 at address 1. The two lines are joined by
		// CRLF under the controller's serial.
		String swipe = "time=" + time + "\tpin=0\tcardno=" + cardNo + "\teventaddr=2\tevent=0\tinoutstatus=0\tverifytype=4";
		String alarm = "time=" + time + "\tpin=0\tcardno=0\teventaddr=1\tevent=100\tinoutstatus=0\tverifytype=200";
		redis.opsForList().rightPush("RT_LOGS_ELE", new JSONObject().put(dev.getSn(), swipe + "\r\n" + alarm).toString());

		Map<String, JSONObject> shown = new HashMap<String, JSONObject>();
		// Polls without pause, for up to twenty seconds, until the client has seen both event
		// numbers.
		for (long end = System.currentTimeMillis() + 20000; shown.size() < 2 && System.currentTimeMillis() < end;) {
			collect(new JSONObject(post(ACTION + "getEventData.action", "clientId", clientId)).getJSONArray("rows"), shown, "data");
		}
		// Cell 6 shows the person as pin(name) and cell 5 shows the card number.
		assertEquals(shown.toString(), person.getPin() + "(" + person.getName() + ")", shown.get("0").getJSONArray("data").getString(6));
		assertEquals(cardNo, shown.get("0").getJSONArray("data").getString(5));
		assertEquals("alarm", shown.get("100").getJSONObject("userdata").getString("status"));
		assertTrue(BaseWebSocket.lastMessages().toString().contains("\"personName\":\"" + person.getPin() + "(" + person.getName() + ")\""));

		Map<String, JSONObject> logged = new HashMap<String, JSONObject>();
		JSONObject rtLog = null;
		// Polls the unfiltered page, with alarms asked for from alarm id 0, for up to ten seconds;
		// the last reply is kept for its alarmData.
		for (long end = System.currentTimeMillis() + 10000; logged.size() < 2 && System.currentTimeMillis() < end;) {
			rtLog = new JSONObject(post(ACTION + "getRTLog.action", "pageId", "page" + RUN, "logId", "0", "step", "50",
					"alarm", "true", "alarmLogId", "0"));
			collect(rtLog.getJSONArray("data"), logged, null);
		}
		assertEquals(logged.toString(), person.getPin() + "(" + person.getName() + ")", logged.get("0").getString("pinName"));
		assertEquals(2, logged.get("100").getInt("eventLevel"));
		// Expected filter by filter: event number 100 shows only the alarm, floor 2 only the
		// swipe, the offline controller none, and the area both.
		assertEquals("[[100], [0], [], [0, 100]]", Arrays.asList(pageEvents(filters[0]), pageEvents(filters[1]), pageEvents(filters[2]),
				pageEvents(filters[3])).toString());

		JSONObject alarmRow = null;
		JSONArray alarms = rtLog.getJSONArray("alarmData");
		// When dev has several alarm rows, the last one in the list is kept.
		for (int i = 0; i < alarms.length(); i++) {
			if (dev.getSn().equals(alarms.getJSONObject(i).getString("devSn"))) {
				alarmRow = alarms.getJSONObject(i);
			}
		}
		assertNotNull(alarms.toString(), alarmRow);
		assertEquals("100", alarmRow.getString("eventNo"));

		String countSql = "select count(*) from ele_transaction where dev_sn = ? and event_no in (0, 100)";
		// The count is polled every half second for up to twenty seconds, until both events are in
		// the database.
		for (long end = System.currentTimeMillis() + 20000; jdbc.queryForObject(countSql, Integer.class, dev.getSn()) < 2
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(500);
		}
		assertEquals(Integer.valueOf(2), jdbc.queryForObject(countSql, Integer.class, dev.getSn()));
		// The saved swipe carries the person's name.
		assertEquals(person.getName(), jdbc.queryForObject("select name from ele_transaction where dev_sn = ? and event_no = 0", String.class, dev.getSn()));
		assertEquals("Alarm event", jdbc.queryForObject("select subject from base_mail where receiver = ? and status = 0", String.class, mailTo));

		// Acknowledging by log id queues cancelalarm for door 1 and drops dev's alarm from the
		// ELE_ALARM_EVENT_RTMONITOR value; that value must still exist, because contains is called
		// on it.
		assertEquals("ok", new JSONObject(post(ACTION + "ackAlarm.action", "alarmLogIds", alarmRow.getString("logId"))).getString("ret"));
		assertTrue(cmds(dev).toString(), cmds(dev).contains("CONTROL DEVICE action=cancelalarm,door=1"));
		assertFalse(redis.opsForValue().get("ELE_ALARM_EVENT_RTMONITOR").contains("\"devSn\":\"" + dev.getSn() + "\""));
		// a client opened after the acknowledgement starts with the latest rows, the acknowledgement's among them
		shown.clear();
		// A new client id starts with more than the two event rows.
		collect(new JSONObject(post(ACTION + "getEventData.action", "clientId", "late" + RUN)).getJSONArray("rows"), shown, "data");
		assertTrue(shown.toString(), shown.size() > 2);
	}

	@Test
	public void openFloorQueuesOneOpenPerFloorOfAnOnlineControllerAndReportsOfflineOnes() throws Exception {
		// Commands already queued are counted, so only those of this call are compared.
		int before = cmds(dev).size();
		// Two comma-separated floor ids give one open per floor, in floor order; interval 5 goes
		// out as time=5.
		JSONObject ret = new JSONObject(post(ACTION + "openFloor.action", "ids", Controllers.floorIds(dev, 1, 2), "interval", "5"));
		assertEquals("Operation succeeded", ret.getString("msg"));
		assertEquals(Arrays.asList("CONTROL DEVICE action=open,door=1,time=5", "CONTROL DEVICE action=open,door=2,time=5"),
				cmds(dev).subList(before, cmds(dev).size()));

		ret = new JSONObject(post(ACTION + "openFloor.action", "ids", Controllers.floorIds(offlineDev, 1), "interval", "5"));
		// An offline controller's floor puts its name and the offline notice into msg and queues
		// nothing.
		assertTrue(ret.getString("msg"), ret.getString("msg").contains(offlineDev.getFloorList().get(0).getName() + ",The device is offline"));
		assertTrue(cmds(offlineDev).isEmpty());

		// a mixed list: the online floor's result and the offline floor's line
		ret = new JSONObject(post(ACTION + "openFloor.action", "ids", Controllers.floorIds(dev, 1) + "," + Controllers.floorIds(offlineDev, 1), "interval", "5"));
		assertTrue(ret.getString("msg"), ret.getString("msg").contains("Operation succeeded") && ret.getString("msg").contains(",The device is offline"));
	}

	/** the live threads of the event servlet (its log worker and its save thread) */
	private static int servletThreads() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			count += thread.isAlive() && thread.getName().startsWith("EleRTLog") ? 1 : 0;
		}
		return count;
	}

	@Test
	public void theEventServletsThreadsEndWhenItIsDestroyed() throws Exception {
		// The count before init is the baseline, so other live EleRTLog threads do not disturb the
		// check.
		int before = servletThreads();
		EleRTDataMonitorServlet servlet = new EleRTDataMonitorServlet();
		// init starts two threads with the EleRTLog prefix; destroy must end both, and the count
		// is polled every 200 ms for up to fifteen seconds.
		servlet.init();
		assertEquals(before + 2, servletThreads());
		servlet.destroy();
		for (long end = System.currentTimeMillis() + 15000; servletThreads() > before && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
		}
		assertEquals(before, servletThreads());
	}

	@Test
	public void anAcknowledgementLeavesTheOtherAlarmsWhereTheClientsFoundThem() throws Exception {
		EleRTMonitorBiz monitor = context.getBean(EleRTMonitorBiz.class);
		// The first call returns the current alarm log counter; the three alarms added next get
		// counter + 1 to counter + 3, in order, and A1 is acknowledged by counter + 1.
		int counter = new JSONObject(post(ACTION + "getRTLog.action", "pageId", "ack" + RUN, "logId", "0", "step", "50", "alarm", "true",
				"alarmLogId", "0")).getInt("alarmLogId");
		for (String name : new String[] { "A1", "A2", "A3" }) {
			monitor.setRTEventToAlarmJson(new JSONObject().put("eventNo", 100).put("devSn", dev.getSn()).put("devAlias", dev.getAlias())
					.put("eventPointId", dev.getFloorList().get(0).getId()).put("eventPointName", name + RUN));
		}
		// another operator acknowledges A1
		assertEquals("ok", new JSONObject(post(ACTION + "ackAlarm.action", "alarmLogIds", String.valueOf(counter + 1))).getString("ret"));

		// a client that had seen A1 gets A2 and A3; one that had seen all three gets none again
		JSONObject seenA1 = new JSONObject(post(ACTION + "getRTLog.action", "pageId", "ack" + RUN, "logId", "0", "step", "50",
				"alarm", "true", "alarmLogId", String.valueOf(counter + 1)));
		// A client at counter + 1 is moved to counter + 3 and receives A2 and A3 in log id order,
		// not A1, which the acknowledgement removed.
		assertEquals(counter + 3, seenA1.getInt("alarmLogId"));
		assertEquals(Arrays.asList(String.valueOf(counter + 2), String.valueOf(counter + 3)), Arrays.asList(
				seenA1.getJSONArray("alarmData").getJSONObject(0).getString("logId"), seenA1.getJSONArray("alarmData").getJSONObject(1).getString("logId")));
		assertEquals("A3" + RUN, seenA1.getJSONArray("alarmData").getJSONObject(1).getString("eventPointName"));
		// A client already at counter + 3 receives no alarm rows.
		assertEquals(0, new JSONObject(post(ACTION + "getRTLog.action", "pageId", "ack" + RUN, "logId", "0", "step", "50",
				"alarm", "true", "alarmLogId", String.valueOf(counter + 3))).getJSONArray("alarmData").length());
	}

	@Test
	public void ackAlarmWithoutIdsAnswers400AndRemoteOperateShowsTheDialogOfTheOperation() throws Exception {
		// Without alarmLogIds the acknowledgement answers 400.
		assertEquals("400", new JSONObject(post(ACTION + "ackAlarm.action")).getString("ret"));
		// remoteOperate returns the dialog of the named operation, here the open-floor form with
		// its interval field.
		String page = post(ACTION + "remoteOperate.action", "opType", "openFloor");
		assertTrue(page, page.contains("action=\"eleRTMonitorAction!openFloor.action\"") && page.contains("name=\"interval\""));
	}
}
