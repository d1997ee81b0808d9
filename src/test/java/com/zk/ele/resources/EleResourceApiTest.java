/*
 * Exercises the resource API bean taken from the shared Spring context, the Wiegand format
 * endpoints reached through postJson, and the path from a device delete to a hook registered by
 * another module. The class setup inserts one Wiegand format row with a per-run card format and
 * builds two controllers whose readers use it, and only the first reports the card-format option.
 * Every test reads these static fields, so tests that count queued commands take a baseline first
 * instead of assuming an empty queue. The delete test registers its own controller, so removing it
 * leaves the shared ones in place.
 */
package com.zk.ele.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zk.api.innerinvoke.EleInnerInvokeApiAbstract;
import com.zk.api.resource.IEleResourceApi;
import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.People;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.pers.entity.PersPerson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * The calls other modules make (J30, J37-J40): IEleResourceApi in the running context, the Wiegand format
 * resource over HTTP, the device-delete hooks.
 */
public class EleResourceApiTest extends ContextTestBase {
	/**
	 * Resolved once from the running context and shared by every test.
	 */
	private static IEleResourceApi api;
	private static EleDevice dev1;
	private static EleDevice dev2;
	/**
	 * Database id of the inserted format row, found by its card format. It is written into both
	 * controllers' readers and posted to the Wiegand endpoints.
	 */
	private static int wgId;
	/**
	 * Per-run card format string; the Wiegand push test looks for it inside the queued SET OPTIONS
	 * command.
	 */
	private static String cardFmt;

	@BeforeClass
	public static void start() throws Exception {
		api = context.getBean(IEleResourceApi.class);
		// Base 36 of System.nanoTime between "p" and "e" gives a value that differs from run to
		// run, so the lookup by card_fmt picks this run's row.
		cardFmt = "p" + Long.toString(System.nanoTime(), 36) + "e";
		// A 26-bit format with parity "oeeo" that is not marked as the default.
		jdbc.update("INSERT INTO pers_wiegand_fmt (card_fmt, parity_fmt, wiegand_count, is_default_fmt) VALUES (?, ?, 26, 0)", cardFmt, "oeeo");
		wgId = jdbc.queryForObject("SELECT id FROM pers_wiegand_fmt WHERE card_fmt = ?", Integer.class, cardFmt);
		// The first controller reports the card-format option and the second does not, so the
		// Wiegand test can check that the push reaches only the first.
		dev1 = controller(true);
		dev2 = controller(false);
	}

	/** a controller with two floors and a reader of the test's Wiegand format; cardFmtOn: it reports ~CardFormatFunOn */
	private static EleDevice controller(boolean cardFmtOn) throws Exception {
		EleDevice dev = Controllers.register(newSn("API"), 2);
		// Points every reader of the controller at the test format.
		jdbc.update("UPDATE ele_reader SET wiegand_fmt_id = ? WHERE dev_id = ?", wgId, dev.getId());
		if (cardFmtOn) {
			// Stored as a device option row with value '1'.
			jdbc.update("INSERT INTO ele_device_option (dev_id, name, value, type) VALUES (?, '~CardFormatFunOn', '1', 2)", dev.getId());
		}
		return dev;
	}

	@Test
	public void devInfoBySerialsAndArgumentChecks() throws Exception {
		// The second argument names the fields to return, so each device object must hold exactly
		// those two keys.
		JSONObject reply = api.getDevInfoByDevSn(dev1.getSn() + "," + dev2.getSn(), "sn,alias");
		assertEquals("0", reply.getString("ret"));
		JSONArray data = reply.getJSONArray("data");
		assertEquals(2, data.length());
		for (int i = 0; i < 2; i++) {
			JSONObject dev = data.getJSONObject(i);
			assertEquals(2, dev.length());
			// Registration gives each controller the alias "Lift " + serial.
			assertEquals("Lift " + dev.getString("sn"), dev.getString("alias"));
		}
		// An empty serial list is rejected with DEVSN_ISNULL instead of an empty data array.
		assertEquals(IEleResourceApi.DEVSN_ISNULL, api.getDevInfoByDevSn("", "sn").getString("ret"));

		// One entry per floor of the two-floor controller, queried with no reader id.
		data = api.getFloorReaderLevelBySnReaderId(Arrays.asList(dev1.getSn()), null, "name", "name", "floorNo").getJSONArray("data");
		assertEquals(2, data.length());
		assertEquals(dev1.getFloorList().get(1).getName(), data.getJSONObject(1).getString("name"));
		assertEquals(1, data.getJSONObject(1).getJSONArray("patrolTags").getJSONObject(0).getInt("index"));
		// An interval of 500 is outside the accepted range, while the 5 used in the next test is
		// accepted.
		assertEquals(IEleResourceApi.INTERVAL_RANGE_ERROR, api.openFloor(Controllers.floorIds(dev1, 1), 500).getString("ret"));
	}

	@Test
	public void openFloorSortsOnlineAndOfflineFloors() throws Exception {
		setOnline(dev1.getSn(), true);
		// Baseline size, because other tests may already have queued commands for this controller.
		int queued = queuedCmds(dev1.getSn()).size();
		JSONObject reply = api.openFloor(Controllers.floorIds(dev1, 1, 2) + "," + Controllers.floorIds(dev2, 1), 5);
		assertEquals("0", reply.getString("ret"));
		JSONObject data = reply.getJSONObject("data");
		// The reply joins the opened ids with ", " although the request separated them with plain
		// commas.
		assertEquals(Controllers.floorIds(dev1, 1) + ", " + Controllers.floorIds(dev1, 2), data.getString("success"));
		assertEquals(Controllers.floorIds(dev2, 1), data.getString("offLine"));
		// One command is queued per opened floor of the online controller, so two floors give
		// baseline + 2. The offline controller gets none.
		assertEquals(queued + 2, queuedCmds(dev1.getSn()).size());
		assertTrue(queuedCmds(dev2.getSn()).isEmpty());
	}

	@Test
	public void devStateBySerial() throws Exception {
		setOnline(dev1.getSn(), true);
		// Dotted field names select nested values from the device and its operating state.
		JSONArray data = api.getDevStateByDevSn(dev1.getSn(), "client-" + dev1.getSn(), "device.sn,devOpState.connect").getJSONArray("data");
		assertEquals(1, data.length());
		assertEquals(dev1.getSn(), data.getJSONObject(0).getString("device.sn"));
		// 1 reflects the setOnline call above.
		assertEquals(1, data.getJSONObject(0).getInt("devOpState.connect"));
		// An empty client id is rejected with CLIENTID_ISNULL.
		assertEquals(IEleResourceApi.CLIENTID_ISNULL, api.getAllDevState("", "device.sn").getString("ret"));
	}

	@Test
	public void personLevelByPins() throws Exception {
		PersPerson pers = People.person(newSn("P"), null, null);
		// A level holding floor 1 of the first controller; its id is returned.
		String levelId = People.grant(Controllers.floorIds(dev1, 1));

		// The person is given by pin, and the link lands in ele_level_person under the person's
		// id.
		assertEquals("0", api.addPersonLevel(levelId, pers.getPin()).getString("ret"));
		assertEquals(Arrays.asList(pers.getId()), People.linked("ele_level_person", "person_id", levelId));
		// A pin that matches no person yields PERSONID_ISNULL.
		assertEquals(IEleResourceApi.PERSONID_ISNULL, api.addPersonLevel(levelId, newSn("NOPIN")).getString("ret"));
		assertEquals("0", api.immeDelPersonLevel(levelId, pers.getPin()).getString("ret"));
		assertTrue(People.linked("ele_level_person", "person_id", levelId).isEmpty());
	}

	@Test
	public void wiegandFormatPushAndUsage() throws Exception {
		JSONObject body = new JSONObject().put("id", String.valueOf(wgId));
		// The update answers return 0 and queues a reader option command only on controllers
		// reporting the card-format option.
		assertEquals("{\"return\":\"0\"}", postJson("api/ele_wiegandFmt/update", body));
		// The command joins card format and parity with a colon and switches automatic matching
		// off.
		assertTrue(queuedCmds(dev1.getSn()).toString().contains("SET OPTIONS Reader1WGType=" + cardFmt + ":oeeo,Reader1AutoMatch=0"));
		assertFalse(queuedCmds(dev2.getSn()).toString().contains("Reader1WGType"));

		// -1 when any listed id is used by a reader, here the test format. The next line gets 0
		// because id 0 is used by none.
		assertEquals("{\"return\":\"-1\"}", postJson("api/ele_wiegandFmt/isExistWG", new JSONObject().put("ids", wgId + ",0")));
		assertEquals("{\"return\":\"0\"}", postJson("api/ele_wiegandFmt/isExistWG", new JSONObject().put("ids", "0")));
	}

	/** another module's device-delete hook, as the api module registers one */
	static class RecordingApiHook extends EleInnerInvokeApiAbstract {
		/**
		 * Serials from every call, appended in call order.
		 */
		final List<String> deleted = new ArrayList<String>();

		@Override
		public void delEleDevice(List<String> devSnList) {
			deleted.addAll(devSnList);
		}
	}

	@Test
	public void deletingAControllerReachesTheOtherModulesHooksWithItsSerial() throws Exception {
		// A one-floor controller used only here, because the delete removes it.
		EleDevice dev = Controllers.register(newSn("APID"), 1);
		RecordingApiHook hook = new RecordingApiHook();
		((ConfigurableApplicationContext) context).getBeanFactory().registerSingleton("recordingApiHook", hook);
		context.getBean(IEleDeviceBiz.class).delDevHandle(dev.getId().toString());
		// The hook must see this serial exactly once.
		assertEquals(Arrays.asList(dev.getSn()), hook.deleted);
	}
}
