package com.zk.ele.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zk.api.resource.IEleResourceApi;
import com.zk.ele.ContextTestBase;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceOptionBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.biz.IEleTimeSegBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleDeviceOption;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.entity.EleReader;
import com.zk.ele.entity.EleTimeSeg;
import com.zk.ele.init.db.EleTimeSegInit;
import com.zk.ele.innerinvoke.api.EleInnerInvokeMiddleApi;
import com.zk.pers.biz.impl.PersPersonBiz;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.entity.PersWiegandFmt;

import java.util.Arrays;

import javax.sql.DataSource;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The calls other modules make (J30, J37-J40): IEleResourceApi in the running context, the Wiegand format
 * resource over HTTP, the device-delete hook.
 */
public class EleResourceApiTest extends ContextTestBase {
	private static IEleResourceApi api;
	private static EleDevice dev1;
	private static EleDevice dev2;
	private static int wgId;
	private static String cardFmt;

	@BeforeClass
	public static void start() throws Exception {
		startContext();
		api = context.getBean(IEleResourceApi.class);
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean(DataSource.class));
		cardFmt = "p" + Long.toString(System.nanoTime(), 36) + "e";
		jdbc.update("INSERT INTO pers_wiegand_fmt (card_fmt, parity_fmt, wiegand_count, is_default_fmt) VALUES (?, ?, 26, 0)", cardFmt, "oeeo");
		wgId = jdbc.queryForObject("SELECT id FROM pers_wiegand_fmt WHERE card_fmt = ?", Integer.class, cardFmt);
		dev1 = saveDevice(newSn("API"), true);
		dev2 = saveDevice(newSn("API"), false);
	}

	/** a controller with two floors and a reader of the test's Wiegand format; cardFmtOn: it reports ~CardFormatFunOn */
	private static EleDevice saveDevice(String sn, boolean cardFmtOn) {
		EleDevice dev = new EleDevice(sn, (short) 1);
		dev.setAlias("Lift " + sn);
		dev.setDeviceMode((short) 1);
		dev.setEnabled(true);
		context.getBean(IEleDeviceBiz.class).save(dev);
		for (short no = 1; no <= 2; no++) {
			EleFloor floor = new EleFloor();
			floor.setDevice(dev);
			floor.setFloorNo(no);
			floor.setName(sn + "-" + no);
			context.getBean(IEleFloorBiz.class).save(floor);
		}
		EleReader reader = new EleReader();
		reader.setDevice(dev);
		reader.setName(sn + "-reader");
		PersWiegandFmt fmt = new PersWiegandFmt();
		fmt.setId(wgId);
		reader.setWiegandFmt(fmt);
		context.getBean(IEleReaderBiz.class).save(reader);
		if (cardFmtOn) {
			EleDeviceOption opt = new EleDeviceOption();
			opt.setDevice(dev);
			opt.setName("~CardFormatFunOn");
			opt.setValue("1");
			opt.setType((short) 2);
			context.getBean(IEleDeviceOptionBiz.class).save(opt);
		}
		return context.getBean(IEleDeviceBiz.class).findUniqueByProperty("sn", sn);
	}

	private static String floorId(EleDevice dev, int no) {
		return dev.getFloorList().get(no - 1).getId().toString();
	}

	@Test
	public void devInfoBySerialsAndArgumentChecks() throws Exception {
		JSONObject reply = api.getDevInfoByDevSn(dev1.getSn() + "," + dev2.getSn(), "sn,alias");
		assertEquals("0", reply.getString("ret"));
		JSONArray data = reply.getJSONArray("data");
		assertEquals(2, data.length());
		for (int i = 0; i < 2; i++) {
			JSONObject dev = data.getJSONObject(i);
			assertEquals(2, dev.length());
			assertEquals("Lift " + dev.getString("sn"), dev.getString("alias"));
		}
		assertEquals(IEleResourceApi.DEVSN_ISNULL, api.getDevInfoByDevSn("", "sn").getString("ret"));

		data = api.getFloorReaderLevelBySnReaderId(Arrays.asList(dev1.getSn()), null, "name", "name", "floorNo").getJSONArray("data");
		assertEquals(2, data.length());
		assertEquals(dev1.getSn() + "-2", data.getJSONObject(1).getString("name"));
		assertEquals(1, data.getJSONObject(1).getJSONArray("patrolTags").getJSONObject(0).getInt("index"));
		assertEquals(IEleResourceApi.INTERVAL_RANGE_ERROR, api.openFloor(floorId(dev1, 1), 500).getString("ret"));
	}

	@Test
	public void openFloorSortsOnlineAndOfflineFloors() throws Exception {
		setOnline(dev1.getSn(), true);
		int queued = queuedCmds(dev1.getSn()).size();
		JSONObject reply = api.openFloor(floorId(dev1, 1) + "," + floorId(dev1, 2) + "," + floorId(dev2, 1), 5);
		assertEquals("0", reply.getString("ret"));
		JSONObject data = reply.getJSONObject("data");
		assertEquals(floorId(dev1, 1) + ", " + floorId(dev1, 2), data.getString("success"));
		assertEquals(floorId(dev2, 1), data.getString("offLine"));
		assertEquals(queued + 2, queuedCmds(dev1.getSn()).size());
		assertTrue(queuedCmds(dev2.getSn()).isEmpty());
	}

	@Test
	public void devStateBySerial() throws Exception {
		setOnline(dev1.getSn(), true);
		JSONArray data = api.getDevStateByDevSn(dev1.getSn(), "client-" + dev1.getSn(), "device.sn,devOpState.connect").getJSONArray("data");
		assertEquals(1, data.length());
		assertEquals(dev1.getSn(), data.getJSONObject(0).getString("device.sn"));
		assertEquals(1, data.getJSONObject(0).getInt("devOpState.connect"));
		assertEquals(IEleResourceApi.CLIENTID_ISNULL, api.getAllDevState("", "device.sn").getString("ret"));
	}

	@Test
	public void personLevelByPins() throws Exception {
		IEleTimeSegBiz timeSegBiz = context.getBean(IEleTimeSegBiz.class);
		if (timeSegBiz.getAll().isEmpty()) {
			timeSegBiz.save((EleTimeSeg) new EleTimeSegInit().getInitDBData().get(0));
		}
		EleLevel level = new EleLevel();
		level.setName(newSn("LVL"));
		level.setTimeSeg(timeSegBiz.getAll().get(0));
		IEleLevelBiz levelBiz = context.getBean(IEleLevelBiz.class);
		String levelId = levelBiz.merge(level).getId().toString();
		PersPerson pers = new PersPerson();
		pers.setPin(newSn("P"));
		pers.setName("Api person");
		context.getBean(PersPersonBiz.class).save(pers);
		context.getBean(IElePersonBiz.class).save(new ElePerson(pers));
		String sql = "SELECT person_id FROM ele_level_person WHERE level_id = ?";

		assertEquals("0", api.addPersonLevel(levelId, pers.getPin()).getString("ret"));
		assertEquals(1, levelBiz.findBySQL(sql, Integer.valueOf(levelId)).size());
		assertEquals(IEleResourceApi.PERSONID_ISNULL, api.addPersonLevel(levelId, newSn("NOPIN")).getString("ret"));
		assertEquals("0", api.immeDelPersonLevel(levelId, pers.getPin()).getString("ret"));
		assertTrue(levelBiz.findBySQL(sql, Integer.valueOf(levelId)).isEmpty());
	}

	@Test
	public void wiegandFormatPushAndUsage() throws Exception {
		JSONObject body = new JSONObject().put("id", String.valueOf(wgId));
		assertEquals("{\"return\":\"0\"}", postJson("api/ele_wiegandFmt/update", body));
		assertTrue(queuedCmds(dev1.getSn()).toString().contains("SET OPTIONS Reader1WGType=" + cardFmt + ":oeeo,Reader1AutoMatch=0"));
		assertFalse(queuedCmds(dev2.getSn()).toString().contains("Reader1WGType"));

		assertEquals("{\"return\":\"-1\"}", postJson("api/ele_wiegandFmt/isExistWG", new JSONObject().put("ids", wgId + ",0")));
		assertEquals("{\"return\":\"0\"}", postJson("api/ele_wiegandFmt/isExistWG", new JSONObject().put("ids", "0")));
	}

	@Test
	public void deviceDeleteHookResolvesSerials() throws Exception {
		context.getBean(EleInnerInvokeMiddleApi.class).delEleDevice(dev2.getId().toString());
		assertEquals(dev2.getSn(), context.getBean(IEleDeviceBiz.class).get(dev2.getId()).getSn());
	}
}
