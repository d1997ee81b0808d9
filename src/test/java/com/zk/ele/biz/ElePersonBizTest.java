package com.zk.ele.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zk.common.util.PropertiesUtil;
import com.zk.ele.ContextTestBase;
import com.zk.ele.bean.EleDevCQDataBean;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.entity.EleTimeSeg;
import com.zk.ele.init.db.EleTimeSegInit;
import com.zk.ele.innerinvoke.ElePersMakingCardInnerInvoke;
import com.zk.ele.innerinvoke.ElePersonInnerInvoke;
import com.zk.ele.resources.EleCardResource;
import com.zk.ele.resources.EleDataResource;
import com.zk.ele.util.EleDataUtil;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.innerinvoke.PersPersonInnerInvokeAbstract;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Persons and cards (J13, J14, J28, J33-J36): user uploads of a controller, the edit of a person, card events
 * and the personnel hooks, with the commands they queue on the device-server stand-in (run on a free port).
 */
public class ElePersonBizTest extends ContextTestBase {
	private static final String RUN = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
	private static final long CARD = System.currentTimeMillis() % 100000000L * 10;
	private static final String HEAD = "Pin,Name,Password,CardNo,Group,StartTime,EndTime,SuperAuth,Disable";
	private static IElePersonBiz personBiz;
	private static IEleLevelBiz levelBiz;
	private static IPersPersonBiz persPersonBiz;
	private static IPersCardBiz persCardBiz;
	private static EleTimeSeg timeSeg;
	private static final List<String> keys = new ArrayList<String>();

	@BeforeClass
	public static void start() throws Exception {
		startContext();
		personBiz = context.getBean(IElePersonBiz.class);
		levelBiz = context.getBean(IEleLevelBiz.class);
		persPersonBiz = context.getBean(IPersPersonBiz.class);
		persCardBiz = context.getBean(IPersCardBiz.class);
		PropertiesUtil.setProperty("ele.deviceMode", "1");
		IEleTimeSegBiz timeSegBiz = context.getBean(IEleTimeSegBiz.class);
		if (timeSegBiz.getAll().isEmpty()) {
			timeSegBiz.save((EleTimeSeg) new EleTimeSegInit().getInitDBData().get(0));
		}
		timeSeg = timeSegBiz.getAll().get(0);
	}

	@AfterClass
	public static void stop() throws Exception {
		for (String key : keys) {
			if (key.startsWith("ADMS_CMD_")) {
				for (String cmd : redis.opsForList().range(key, 0, -1)) {
					redis.delete("ADMS_CMD_SN_" + new JSONObject(cmd).getString("id"));
				}
			}
			redis.delete(key);
		}
	}

	private static String card(int n) {
		return String.valueOf(CARD + n);
	}

	private static Date date(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
	}

	private static EleDevice saveDevice(String name, short deviceMode) {
		String sn = "PRS" + RUN + name;
		keys.add("ADMS_CMD_" + sn);
		IEleDeviceBiz deviceBiz = context.getBean(IEleDeviceBiz.class);
		EleDevice dev = new EleDevice(sn, (short) 1);
		dev.setAlias(sn);
		dev.setDeviceMode(deviceMode);
		dev.setComAddress((short) 7);
		dev.setEnabled(true);
		deviceBiz.save(dev);
		for (short no = 1; no <= 3; no++) {
			EleFloor floor = new EleFloor();
			floor.setDevice(dev);
			floor.setFloorNo(no);
			floor.setName(sn + "-" + no);
			context.getBean(IEleFloorBiz.class).save(floor);
		}
		return deviceBiz.findUniqueByProperty("sn", sn);
	}

	/** a person (pin RUN + pin) with his ele record and, if cardNo is given, a valid main card */
	private static String savePerson(String pin, String cardNo) {
		PersPerson pers = new PersPerson();
		pers.setPin(RUN + pin);
		pers.setName("Person " + pin);
		persPersonBiz.save(pers);
		personBiz.save(new ElePerson(pers));
		if (cardNo != null) {
			PersCard card = new PersCard();
			card.setPerson(pers);
			card.setCardNo(cardNo);
			card.setCardType((short) 0);
			card.setCardState((short) 1);
			persCardBiz.save(card);
		}
		return pers.getId().toString();
	}

	/** a level on floors 1 and 3 of dev holding the person */
	private static void grant(EleDevice dev, String personId) {
		EleLevel level = new EleLevel();
		level.setName(RUN + personId);
		level.setTimeSeg(timeSeg);
		String levelId = levelBiz.merge(level).getId().toString();
		List<EleFloor> floors = dev.getFloorList();
		levelBiz.addLevelByParamIds(floors.get(0).getId() + "," + floors.get(2).getId(), levelId, "floor");
		levelBiz.addLevelByParamIds(personId, levelId, "person");
	}

	/** the rows of the device's queued commands, e.g. "DATA UPDATE user Pin=..." */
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

	private static JSONObject upload(String table, String sn, int cmdId, String... rows) throws Exception {
		StringBuilder data = new StringBuilder(HEAD);
		for (String row : rows) {
			data.append("\r\n").append(row);
		}
		return new JSONObject().put("type", "tabledata").put("table", table).put("sn", sn).put("count", rows.length)
				.put("cmdId", cmdId).put("commType", 1).put("packCnt", 1).put("packIdx", 1).put("data", data.toString());
	}

	private static PersPerson person(String pin) {
		return persPersonBiz.findUniqueBy("pin", RUN + pin);
	}

	private static String cardHolder(String cardNo) {
		PersCard card = persCardBiz.findUniqueBy("cardNo", cardNo);
		return card == null ? null : card.getPerson().getPin();
	}

	@Test
	public void twoUsersUploadedByAControllerBecomePersonsWithTheirCards() throws Exception {
		int start = EleDataUtil.encodeTime(date("2024-01-01 00:00:00"));
		int end = EleDataUtil.encodeTime(date("2024-12-31 23:59:59"));
		JSONObject json = upload("user", "PRS" + RUN + "UP", 0,
				RUN + "U1,Ann#Lee,123," + card(1) + ",0," + start + "," + end + ",15,0",
				RUN + "U2,Bob,,0,0,0,0,0,1");

		String reply = context.getBean(EleDataResource.class).setTableData(json);

		assertEquals("{\"retValue\":\"SUCCESS\"}", reply);
		PersPerson ann = person("U1");
		assertEquals("Ann", ann.getName());
		assertEquals("Lee", ann.getLastName());
		assertEquals(RUN + "U1", cardHolder(card(1)));
		ElePerson eleAnn = personBiz.get(ann.getId());
		assertTrue(eleAnn.getIsSetValidTime());
		assertEquals(date("2024-01-01 00:00:00").getTime(), eleAnn.getStartTime().getTime());
		assertEquals(date("2024-12-31 23:59:59").getTime(), eleAnn.getEndTime().getTime());
		assertEquals(Short.valueOf((short) 15), eleAnn.getSuperAuth());
		ElePerson eleBob = personBiz.get(person("U2").getId());
		assertTrue(eleBob.getDisabled());
		assertFalse(eleBob.getIsSetValidTime());
		assertEquals(0, persCardBiz.findBy("person.id", person("U2").getId()).size());
	}

	@Test
	public void aReuploadUpdatesKnownUsersAndTakesNoCardAnotherPersonHolds() throws Exception {
		savePerson("K1", card(10));
		savePerson("K2", card(12));
		int cmdId = (int) (CARD % 1000000) + 7;
		keys.add("QUERY_DATA_CMDID_" + cmdId);
		int start = EleDataUtil.encodeTime(date("2025-02-01 00:00:00"));
		int end = EleDataUtil.encodeTime(date("2025-03-01 00:00:00"));

		context.getBean(IEleDealDevCQDataBiz.class).dealDataByQData(new EleDevCQDataBean(upload("user", "PRS" + RUN + "RE", cmdId,
				RUN + "K1,Kim#Ray,,"+ card(11) + ",0," + start + "," + end + ",0,0",
				RUN + "N1,New,," + card(12) + ",0,0,0,0,0")));

		JSONObject progress = new JSONObject(redis.opsForValue().get("QUERY_DATA_CMDID_" + cmdId));
		assertEquals("2", progress.getString("count"));
		assertEquals("1", progress.getString("insert"));
		assertEquals("1", progress.getString("update"));
		assertEquals("Kim", person("K1").getName());
		assertEquals(RUN + "K1", cardHolder(card(11)));
		assertNull(cardHolder(card(10)));
		assertEquals(RUN + "K2", cardHolder(card(12)));
		assertEquals(0, persCardBiz.findBy("person.id", person("N1").getId()).size());
		ElePerson eleKim = personBiz.get(person("K1").getId());
		assertEquals(date("2025-02-01 00:00:00").getTime(), eleKim.getStartTime().getTime());
		assertTrue(eleKim.getIsSetValidTime());
	}

	@Test
	public void editingAPersonsValiditySavesItAndResendsHisUserRowToTheController() throws Exception {
		EleDevice dev = saveDevice("E", (short) 1);
		String id = savePerson("E1", card(20));
		grant(dev, id);
		ElePerson form = new ElePerson();
		form.setIsSetValidTime(true);
		form.setStartTime(date("2025-01-01 00:00:00"));
		form.setEndTime(date("2025-06-30 23:59:59"));

		personBiz.editElePerson(form, id);

		ElePerson saved = personBiz.get(Integer.valueOf(id));
		assertTrue(saved.getIsSetValidTime());
		assertEquals(date("2025-06-30 23:59:59").getTime(), saved.getEndTime().getTime());
		assertFalse(saved.getDisabled());
		List<String> rows = queued(dev);
		assertEquals(Arrays.asList(
				"DATA UPDATE user Pin=" + RUN + "E1\tName=Person E1\tPassword=\tCardNo=" + card(20) + "\tGroup=0\tStartTime="
						+ EleDataUtil.encodeTime(date("2025-01-01 00:00:00")) + "\tEndTime=" + EleDataUtil.encodeTime(date("2025-06-30 23:59:59"))
						+ "\tSuperAuth=0\tDisable=0",
				"DATA UPDATE usercard Pin=" + RUN + "E1\tCardNo=" + card(20)), rows.subList(rows.size() - 2, rows.size()));
	}

	@Test
	public void revertingALostCardRemovesTheLossAndResendsThePersonWithTheCard() throws Exception {
		EleDevice dev = saveDevice("R", (short) 1);
		String id = savePerson("R1", null);
		grant(dev, id);
		EleCardResource resource = context.getBean(EleCardResource.class);

		JSONObject reply = resource.revertCard(new JSONObject().put("personId", id).put("cardNo", card(30)));

		assertEquals("0", reply.getString("ret"));
		List<String> rows = queued(dev);
		assertEquals("DATA DELETE losscard CardNo=" + card(30), rows.get(rows.size() - 3));
		assertTrue(rows.get(rows.size() - 2), rows.get(rows.size() - 2).startsWith("DATA UPDATE user Pin=" + RUN + "R1\t"));
		assertTrue(rows.get(rows.size() - 2), rows.get(rows.size() - 2).contains("\tCardNo=" + card(30) + "\t"));
		assertEquals("DATA UPDATE usercard Pin=" + RUN + "R1\tCardNo=" + card(30), rows.get(rows.size() - 1));
	}

	@Test
	public void uploadedTemplatesAreStoredForKnownPinsOnly() throws Exception {
		String id = savePerson("T1", null);
		JSONObject json = new JSONObject().put("type", "tabledata").put("table", "templatev10").put("sn", "PRS" + RUN + "TP")
				.put("count", 2).put("commType", 1).put("data", "Pin,FingerID,Valid,Template\r\n" + RUN + "T1,6,1,AAAA\r\n" + RUN + "T9,1,1,BBBB");

		assertEquals("{\"retValue\":\"SUCCESS\"}", context.getBean(EleDataResource.class).setTableData(json));

		List<Object[]> rows = personBiz.find("select t.person.id, t.templateNo, t.template from PersBioTemplate t where t.person.pin like ?", RUN + "T%");
		assertEquals(1, rows.size());
		assertEquals(Integer.valueOf(id), rows.get(0)[0]);
		assertEquals(Short.valueOf((short) 6), rows.get(0)[1]);
		assertEquals("AAAA", rows.get(0)[2]);
	}

	@Test
	public void deletingPersonsRemovesThemFromPersonnelAndTheModule() {
		String id1 = savePerson("D1", card(40));
		String id2 = savePerson("D2", null);

		persPersonBiz.deleteByIds(id1, id2);
		personBiz.deleteByIds(id1, id2);

		assertNull(persPersonBiz.get(Integer.valueOf(id1)));
		assertNull(personBiz.get(Integer.valueOf(id2)));
		assertNull(cardHolder(card(40)));
	}

	@Test
	public void personHooksAreDispatchedByNameAndAnEditWithoutIdOrPinAnswers400() throws Exception {
		String id = savePerson("H1", null);
		PersPersonInnerInvokeAbstract hooks = context.getBean(ElePersonInnerInvoke.class);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ids", id);

		hooks.operaPersonInfo("delRealById", params);
		hooks.edit(null, new HashMap<String, Object>());

		assertNull(personBiz.get(Integer.valueOf(id)));
		Field retStr = PersPersonInnerInvokeAbstract.class.getDeclaredField("retStr");
		retStr.setAccessible(true);
		assertEquals("400", retStr.get(context.getBean(ElePersonInnerInvoke.class)));
	}

	@Test
	public void cardMakingDataCarriesTheOfflineControllerFloorsAndTheValidityCodes() throws Exception {
		EleDevice dev = saveDevice("M", (short) 2);
		String id = savePerson("M1", null);
		grant(dev, id);
		ElePerson elePerson = personBiz.get(Integer.valueOf(id));
		elePerson.setIsSetValidTime(true);
		elePerson.setStartTime(new Timestamp(date("2025-01-02 00:00:00").getTime()));
		elePerson.setEndTime(new Timestamp(date("2025-01-03 00:00:00").getTime()));
		personBiz.merge(elePerson);

		Map<String, String> data = context.getBean(ElePersMakingCardInnerInvoke.class).getDevAndPriData(Integer.parseInt(id));

		assertEquals("7", data.get("deviceID1"));
		assertEquals("5", data.get("privilege1"));
		assertEquals(String.valueOf(EleDataUtil.encodeTime(date("2025-01-02 00:00:00"))), data.get("ValidStartDate"));
		assertEquals(String.valueOf(EleDataUtil.encodeTime(date("2025-01-03 23:59:59"))), data.get("ValidEndDate"));
	}
}
