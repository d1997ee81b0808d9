package com.zk.ele.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zk.base.util.BaseConstUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.ele.ContextTestBase;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.entity.EleTimeSeg;
import com.zk.ele.init.db.EleTimeSegInit;
import com.zk.ele.util.EleLevelUtil;
import com.zk.pers.biz.impl.PersPersonBiz;
import com.zk.pers.entity.PersPerson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.codehaus.jettison.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Access levels (J8-J10): links written by EleLevelBiz, and the authorisation commands it queues on the
 * device-server stand-in (run here on a free port).
 */
public class EleLevelBizTest extends ContextTestBase {
	private static IEleLevelBiz levelBiz;
	private static EleTimeSeg timeSeg;
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
	private static final List<String> sns = new ArrayList<String>();

	@BeforeClass
	public static void start() throws Exception {
		startContext();
		levelBiz = context.getBean(IEleLevelBiz.class);
		PropertiesUtil.setProperty("ele.deviceMode", "1");
		IEleTimeSegBiz timeSegBiz = context.getBean(IEleTimeSegBiz.class);
		if (timeSegBiz.getAll().isEmpty()) {
			timeSegBiz.save((EleTimeSeg) new EleTimeSegInit().getInitDBData().get(0));
		}
		timeSeg = timeSegBiz.getAll().get(0);
	}

	@AfterClass
	public static void stop() throws Exception {
		for (String sn : sns) {
			for (String cmd : redis.opsForList().range("ADMS_CMD_" + sn, 0, -1)) {
				redis.delete("ADMS_CMD_SN_" + new JSONObject(cmd).getString("id"));
			}
			redis.delete("ADMS_CMD_" + sn);
		}
	}

	private static EleDevice saveDevice(String name, int floors) {
		String sn = "LVL" + RUN + name;
		sns.add(sn);
		IEleDeviceBiz deviceBiz = context.getBean(IEleDeviceBiz.class);
		EleDevice dev = new EleDevice(sn, (short) 1);
		dev.setAlias(sn);
		dev.setDeviceMode((short) 1);
		dev.setEnabled(true);
		deviceBiz.save(dev);
		for (short no = 1; no <= floors; no++) {
			EleFloor floor = new EleFloor();
			floor.setDevice(dev);
			floor.setFloorNo(no);
			floor.setName(sn + "-" + no);
			context.getBean(IEleFloorBiz.class).save(floor);
		}
		return deviceBiz.findUniqueByProperty("sn", sn);
	}

	private static String savePerson(String pin) {
		PersPerson pers = new PersPerson();
		pers.setPin(RUN + pin);
		pers.setName("Level " + pin);
		context.getBean(PersPersonBiz.class).save(pers);
		context.getBean(IElePersonBiz.class).save(new ElePerson(pers));
		return pers.getId().toString();
	}

	private static String saveLevel(String name) {
		EleLevel level = new EleLevel();
		level.setName(RUN + name);
		level.setTimeSeg(timeSeg);
		return levelBiz.merge(level).getId().toString();
	}

	private static String floorIds(EleDevice dev, int... floorNos) {
		List<String> ids = new ArrayList<String>();
		for (int no : floorNos) {
			ids.add(dev.getFloorList().get(no - 1).getId().toString());
		}
		return String.join(",", ids);
	}

	/** the rows of the device's queued commands, e.g. "DATA UPDATE userauthorize Pin=..." */
	private static List<String> queued(EleDevice dev) throws Exception {
		List<String> rows = new ArrayList<String>();
		for (String cmd : redis.opsForList().range("ADMS_CMD_" + dev.getSn(), 0, -1)) {
			String text = new JSONObject(cmd).getJSONArray("cmd").getString(0);
			String head = text.substring(0, text.indexOf(' ', "DATA UPDATE ".length()));
			for (String row : text.substring(head.length()).trim().split("\r\n")) {
				rows.add(head + " " + row);
			}
		}
		return rows;
	}

	private static String auth(String pin, String floors) {
		return "DATA UPDATE userauthorize Pin=" + RUN + pin + "\tAuthorizeTimezoneId=" + timeSeg.getId() + "\tAuthorizeDoorId=" + floors;
	}

	private static Set<Object> linked(String table, String column, String levelId) {
		return new HashSet<Object>(levelBiz.findBySQL("SELECT " + column + " FROM " + table + " WHERE level_id = ?", Integer.valueOf(levelId)));
	}

	@Test
	public void floorsAndPersonsOfALevelAreStoredCountedAndAuthorisedOnTheController() throws Exception {
		EleDevice dev = saveDevice("A", 3);
		String p1 = savePerson("A1");
		String p2 = savePerson("A2");
		String levelId = saveLevel("A");

		levelBiz.addLevelByParamIds(floorIds(dev, 1, 2), levelId, "floor");
		levelBiz.immeAddLevelFloor(levelId, floorIds(dev, 1, 2), false);
		assertEquals(BaseConstUtil.SUCCESS.intValue(), levelBiz.addPersonLevel(levelId, p1 + "," + p2));

		assertEquals(new HashSet<Object>(Arrays.asList(dev.getFloorList().get(0).getId(), dev.getFloorList().get(1).getId())),
				linked("ele_level_floor", "floor_id", levelId));
		assertEquals(new HashSet<Object>(Arrays.asList(Integer.valueOf(p1), Integer.valueOf(p2))), linked("ele_level_person", "person_id", levelId));
		assertEquals(Long.valueOf(2), levelBiz.getLevelPersonCount(Integer.valueOf(levelId)));
		assertEquals(Long.valueOf(2), levelBiz.getLevelFloorCount(Integer.valueOf(levelId)));
		List<String> rows = queued(dev);
		assertTrue(rows.toString(), rows.contains(auth("A1", "1,2")));
		assertTrue(rows.toString(), rows.contains(auth("A2", "1,2")));
		assertTrue(rows.toString(), rows.get(0).startsWith("DATA UPDATE user Pin="));
	}

	@Test
	public void addingLinksSkipsThoseThatExistAndTheFloorCountCountsFloors() {
		EleDevice dev = saveDevice("B", 3);
		String p1 = savePerson("B1");
		String levelId = saveLevel("B");
		levelBiz.addLevelByParamIds(floorIds(dev, 1, 2), levelId, "floor");
		levelBiz.addLevelByParamIds(floorIds(dev, 2, 3, 3), levelId, "floor");
		levelBiz.addLevelByParamIds(p1, levelId, "person");

		assertEquals(Long.valueOf(3), levelBiz.getLevelFloorCount(Integer.valueOf(levelId)));
		assertEquals(Long.valueOf(1), levelBiz.getLevelPersonCount(Integer.valueOf(levelId)));
	}

	@Test
	public void removingAFloorDeletesTheAuthorisationsAndResendsTheRest() throws Exception {
		EleDevice dev = saveDevice("C", 2);
		String p1 = savePerson("C1");
		String levelId = saveLevel("C");
		levelBiz.addLevelByParamIds(floorIds(dev, 1, 2), levelId, "floor");
		levelBiz.addPersonLevel(levelId, p1);

		levelBiz.immeDelLevelFloor(levelId, floorIds(dev, 2));

		assertEquals(new HashSet<Object>(Arrays.asList(dev.getFloorList().get(0).getId())), linked("ele_level_floor", "floor_id", levelId));
		List<String> rows = queued(dev);
		List<String> tail = rows.subList(rows.size() - 2, rows.size());
		assertEquals(Arrays.asList("DATA DELETE userauthorize Pin=" + RUN + "C1", auth("C1", "1")), tail);
	}

	@Test
	public void removingAPersonFromOneLevelResendsWhatHisOtherLevelsGrant() throws Exception {
		EleDevice dev = saveDevice("D", 2);
		String p1 = savePerson("D1");
		String level1 = saveLevel("D1");
		String level2 = saveLevel("D2");
		levelBiz.addLevelByParamIds(floorIds(dev, 1), level1, "floor");
		levelBiz.addLevelByParamIds(floorIds(dev, 2), level2, "floor");
		levelBiz.addPersonLevel(level1 + "," + level2, p1);

		assertEquals(BaseConstUtil.SUCCESS.intValue(), EleLevelUtil.immeDelPersonLevel(level1, p1));

		assertTrue(linked("ele_level_person", "person_id", level1).isEmpty());
		List<String> rows = queued(dev);
		assertEquals(Arrays.asList("DATA DELETE userauthorize Pin=" + RUN + "D1", auth("D1", "2")), rows.subList(rows.size() - 2, rows.size()));
	}

	@Test
	public void deletingALevelRemovesItsRowsAndItsAuthorisations() throws Exception {
		EleDevice dev = saveDevice("E", 2);
		String p1 = savePerson("E1");
		String levelId = saveLevel("E");
		levelBiz.addLevelByParamIds(floorIds(dev, 1, 2), levelId, "floor");
		levelBiz.addPersonLevel(levelId, p1);

		levelBiz.immeDelLevel(levelId);

		assertNull(levelBiz.get(Integer.valueOf(levelId)));
		assertTrue(linked("ele_level_floor", "floor_id", levelId).isEmpty());
		assertTrue(linked("ele_level_person", "person_id", levelId).isEmpty());
		List<String> rows = queued(dev);
		assertEquals("DATA DELETE userauthorize Pin=" + RUN + "E1", rows.get(rows.size() - 1));
	}
}
