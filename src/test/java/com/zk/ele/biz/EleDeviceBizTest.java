/*
 * Exercises controller handling end to end on the running program. Registration and uploads go
 * through the HTTP entries the device server calls, then the tests check the stored rows and the
 * command texts queued in Redis. Each test takes a fresh serial from newSn and, where it counts
 * commands, slices the queue from a size taken beforehand, so commands from registration or other
 * tests are left out. JUnit runs ContextTestBase.startContext before start here, so the context,
 * redis and jdbc already exist when start fetches the two services and inserts one holiday that
 * every later registration sends.
 */
package com.zk.ele.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zk.common.util.ProcessUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.ele.ContextTestBase;
import com.zk.ele.Controllers;
import com.zk.ele.biz.impl.EleDevOpBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.license.EleModuleAuthCheck;
import com.zk.ele.util.EleDevOpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.codehaus.jettison.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Controllers (J26, J28, B1, J18 and the device operations of section 3): registration and uploads through
 * the entries the device server calls, the commands queued at its stand-in, and removal.
 */
public class EleDeviceBizTest extends ContextTestBase {
    private static IEleDeviceBiz deviceBiz;
    private static IEleDevOpBiz devOpBiz;
    /**
     * This is the row the holiday inserted in start must produce in the holiday command: its dates
     * as yyyyMMdd, type 2, and is_loop_by_year true shown as Loop=1.
     */
    private static final String HOLIDAY_ROW = "StartDate=20301224\tEndDate=20301226\tHolidayType=2\tLoop=1";

    @BeforeClass
    public static void start() {
        deviceBiz = context.getBean(IEleDeviceBiz.class);
        devOpBiz = context.getBean(IEleDevOpBiz.class);
        // Inserted once per class into the shared in-memory database, so the holiday rides along
        // with every controller registered here.
        jdbc.update("insert into ele_holiday (name, start_date, end_date, is_loop_by_year, holiday_type) "
                + "values ('Device test holiday', date '2030-12-24', date '2030-12-26', true, 2)");
    }

    private static JSONObject devInfo(String sn, int commType) throws Exception {
        // The object has 12 keys, and the first test expects one option row per key. CommType 1
        // registers a TCP controller, 2 with ComPort/ComAddress registers an RS485 one, and 3 is
        // refused.
        return new JSONObject().put("SN", sn).put("DeviceMode", "1").put("CommType", commType).put("IPAddress", "192.168.1.201")
                .put("IpPort", "4370").put("ExtBoardCount", "1").put("RelayPerBoard", "2").put("LockCount", "2").put("AuxInCount", "4")
                .put("FirmVer", "AC Ver 1.0").put("MachineType", "1").put("MThreshold", "55");
    }

    private static EleDevice register(JSONObject devInfo) throws Exception {
        // Fails the test at once if the reply is not success; it then reads the controller back by
        // serial, so callers get the stored state, ids included.
        assertEquals("{\"retValue\":\"success\"}", postJson("api/ele/setDevInfo", devInfo));
        return deviceBiz.getDevBySN(devInfo.getString("SN"));
    }

    private static long count(String table, EleDevice dev) {
        // Cast through Number because the count's Java type depends on the driver.
        return ((Number) deviceBiz.findBySQL("select count(*) from " + table + " where dev_id = ?", dev.getId()).get(0)).longValue();
    }

    private static long[] rows(EleDevice dev) {
        // The fixed order (floor, reader, aux input, event, verify mode, option) is what the index
        // checks below rely on, such as rows[0] for floors and rows[5] for options.
        return new long[] { count("ele_floor", dev), count("ele_reader", dev), count("ele_aux_in", dev), count("ele_device_event", dev),
                count("ele_device_verify_mode", dev), count("ele_device_option", dev) };
    }

    private static boolean anyStartsWith(List<String> cmds, String head) {
        // Answers false for an empty list.
        for (String cmd : cmds) {
            if (cmd.startsWith(head)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTcpControllerIsRegisteredWithItsRowsAndSentItsSettingsOnce() throws Exception {
        String sn = newSn("DEVR");
        EleDevice dev = register(devInfo(sn, 1));

        assertEquals("192.168.1.201", dev.getIpAddress());
        long[] rows = rows(dev);
        // The values in devInfo yield four floor rows and one reader.
        assertEquals(4, rows[0]);
        assertEquals(1, rows[1]);
        assertTrue(rows[2] > 0 && rows[3] > 0 && rows[4] > 0);
        // Every pushed key is stored as an option, so the count equals the 12 keys of devInfo.
        assertEquals(devInfo(sn, 1).length(), rows[5]);
        List<String> cmds = queuedCmds(sn);
        // Time zone 1 opens all day on Sunday.
        assertTrue(cmds.toString(), anyStartsWith(cmds, "DATA UPDATE timezone TimezoneId=1\tSun=00:00-23:59;00:00-00:00;00:00-00:00\tMon="));
        assertTrue(cmds.toString(), anyStartsWith(cmds, "DATA UPDATE holiday ") && cmds.toString().contains(HOLIDAY_ROW));
        assertTrue(cmds.toString(), anyStartsWith(cmds, "SET OPTIONS Door1Drivertime=5") && cmds.toString().contains("Door4ValidTZ=1"));
        assertTrue(cmds.toString(), cmds.contains("SET OPTIONS Door1Intertime=2,Door1VerifyType=6\r\n"));

        // Registering the same serial again must add no rows and queue nothing more; both the row
        // counts and the whole queue are compared.
        register(devInfo(sn, 1));
        assertTrue(Arrays.equals(rows, rows(dev)));
        assertEquals(cmds, queuedCmds(sn));
    }

    /** a pulled transaction row: time as the controller encodes it (seconds in a 31-day month, 12-month year) */
    private static String transRow(int year, int month, int day, int hour, int minute, String index) {
        // Worked example for transRow(2030, 5, 6, 7, 8, null): (30*12+4)=364 months, *31+5=11289
        // days, *24+7=270943 hours, *60+8=16256588 minutes, and *60 gives 975395280.
        long time = ((((long) (year - 2000) * 12 + month - 1) * 31 + day - 1) * 24 + hour) * 60 + minute;
        // The fields after the time are eventtype 0, doorid 1, an empty pin, cardno 1234567 and
        // verified 4; the log index is appended only when given.
        return (time * 60) + ",0,1,,1234567,4" + (index == null ? "" : "," + index);
    }

    private static JSONObject queryData(EleDevice dev, int cmdId, String head, String row) throws Exception {
        // Sends a single package (packCnt 1, packIdx 1), so pushQueryData stops waiting as soon as
        // the progress record reaches packIdx 1.
        return new JSONObject().put("type", "tabledata").put("table", "transaction").put("sn", dev.getSn()).put("count", 1)
                .put("cmdId", cmdId).put("commType", 1).put("packCnt", 1).put("packIdx", 1).put("data", head + "\r\n" + row + "\r\n");
    }

    @Test
    public void pulledTransactionsLandInTheEventTableOnceWithOrWithoutLogIds() throws Exception {
        String head = "time_second,eventtype,doorid,pin,cardno,verified";
        EleDevice dev = register(devInfo(newSn("DEVT"), 1));
        EleDevice logIdDev = register(devInfo(newSn("DEVI"), 1).put("LogIDFunOn", "1"));
        // The progress key is named by cmdId, so each push below uses its own id, from cmdId to
        // cmdId+3.
        int cmdId = (int) (System.nanoTime() % 100000000) + 100000000;

        assertEquals(1, pushQueryData(queryData(dev, cmdId, head, transRow(2030, 5, 6, 7, 8, null))).getInt("insert"));
        // The same row pushed again inserts nothing; this controller has no log ids, so the repeat
        // is found by the row's content.
        assertEquals(0, pushQueryData(queryData(dev, cmdId + 1, head, transRow(2030, 5, 6, 7, 8, null))).getInt("insert"));
        // The second controller reports LogIDFunOn, so its rows carry an index column; index 57 is
        // stored once, and the repeat at 765 is dropped.
        assertEquals(1, pushQueryData(queryData(logIdDev, cmdId + 2, head + ",index", transRow(2030, 5, 6, 7, 9, "57"))).getInt("insert"));
        assertEquals(0, pushQueryData(queryData(logIdDev, cmdId + 3, head + ",index", transRow(2030, 5, 6, 7, 9, "57"))).getInt("insert"));

        for (EleDevice d : Arrays.asList(dev, logIdDev)) {
            // Each controller ends with exactly one transaction row, found by its own serial.
            assertEquals(Arrays.asList((Object) "1234567"), deviceBiz.findBySQL("select card_no from ele_transaction where dev_sn = ?", d.getSn()));
        }
    }

    @Test
    public void aKnownControllerWithoutAliasTakesThePushedAddressAndArea() throws Exception {
        String sn = newSn("DEVK");
        EleDevice dev = register(devInfo(sn, 1));
        int areaId = Controllers.area("Area " + sn);
        // Clearing the alias makes the next registration treat the controller as known but
        // unnamed.
        deviceBiz.excuteHql("update EleDevice set alias = '' where id = " + dev.getId());

        EleDevice known = register(devInfo(sn, 1).put("IPAddress", "192.168.1.202").put("BaseArea", areaId));

        // The alias takes the newly pushed IP address, and the pushed BaseArea becomes the
        // controller's area.
        assertEquals("192.168.1.202", known.getAlias());
        assertEquals(Integer.valueOf(areaId), known.getBaseArea().getId());
    }

    @Test
    public void batchedCommandsFlushByRowCountAndSendNothingEmpty() throws Exception {
        String sn = newSn("DEVB");
        EleDevice dev = register(devInfo(sn, 1));
        IEleDevCmdBiz cmdBiz = context.getBean(IEleDevCmdBiz.class);
        List<Map<String, String>> cards = new ArrayList<Map<String, String>>();
        // 1001 cards, so the batches split at one row past a full flush.
        for (int i = 0; i < 1001; i++) {
            Map<String, String> card = new HashMap<String, String>();
            card.put("pin", "P" + i);
            card.put("cardNo", "C" + i);
            card.put("templateNo", "1");
            cards.add(card);
        }
        int before = queuedCmds(sn).size();

        // Empty card and face lists must queue nothing; only the deletion below adds commands.
        cmdBiz.setPersonCardNoToDev(dev, new ArrayList<Map<String, String>>());
        cmdBiz.setPersonFaceTemplateToDev(dev, new ArrayList<Map<String, Object>>());
        cmdBiz.delPersonCardNoFromDev(dev, cards);

        // card rows to the card table, fingerprint rows to the template table, flushed at 2000 rows in all
        List<String> sent = queuedCmds(sn).subList(before, queuedCmds(sn).size());
        assertEquals(4, sent.size());
        assertTrue(sent.get(0).startsWith("DATA DELETE usercard Pin=P0\tCardNo=C0\r\nPin=P1\tCardNo=C1\r\n"));
        // split drops the trailing empty string after the last "\r\n", so 1000 pieces means 1000
        // rows, with the header on the first.
        assertEquals(1000, sent.get(0).split("\r\n").length);
        assertTrue(sent.get(1).startsWith("DATA DELETE templatev10 Pin=P0\tFingerID=1\r\nPin=P1\tFingerID=1\r\n"));
        assertEquals(1000, sent.get(1).split("\r\n").length);
        // The 1000 card rows plus 1000 template rows reach 2000 and flush; the leftover row of
        // each table goes out in its own command.
        assertEquals(Arrays.asList("DATA DELETE usercard Pin=P1000\tCardNo=C1000\r\n", "DATA DELETE templatev10 Pin=P1000\tFingerID=1\r\n"),
                sent.subList(2, 4));
    }

    @Test
    public void aControllerBeyondTheLicenceOrWithoutSerialIsRefusedAndTheLicenceCountsTheRegisteredOnes() throws Exception {
        String sn = newSn("DEVL");
        int licensed = context.getBean(EleModuleAuthCheck.class).controlCount();

        // CommType 3 is refused and nothing is stored; a request without SN gets its own error
        // text.
        assertEquals("{\"retValue\":\"failed\"}", postJson("api/ele/setDevInfo", devInfo(sn, 3)));
        assertNull(deviceBiz.getDevBySN(sn));
        assertEquals("{\"retValue\":\"addDevInfo Method error\"}", postJson("api/ele/setDevInfo", new JSONObject().put("DeviceMode", "1")));
        // Refused requests do not change the licensed count; one successful registration raises it
        // by one.
        assertEquals(licensed, context.getBean(EleModuleAuthCheck.class).controlCount());
        register(devInfo(sn, 1));
        assertEquals(licensed + 1, context.getBean(EleModuleAuthCheck.class).controlCount());
    }

    @Test
    public void anOptionsUploadUpdatesTheControllerAndItsOptions() throws Exception {
        String sn = newSn("DEVO");
        EleDevice dev = register(devInfo(sn, 1));
        String data = new JSONObject().put("FirmVer", "AC Ver 2.0").put("~MaxUserCount", "30").toString();

        String reply = postJson("api/ele/setTableData", new JSONObject().put("type", "options").put("sn", sn).put("data", data));

        // This entry answers "SUCCESS" in capitals, unlike the "success" of setDevInfo.
        assertEquals("{\"retValue\":\"SUCCESS\"}", reply);
        assertEquals("AC Ver 2.0", deviceBiz.getDevBySN(sn).getFwVersion());
        assertEquals(Arrays.asList((Object) "AC Ver 2.0", "30"), deviceBiz.findBySQL(
                "select value from ele_device_option where dev_id = ? and name in ('FirmVer', '~MaxUserCount') order by name", dev.getId()));
        // a controller stored without a machine type takes the one an upload reports
        jdbc.update("update ele_device set machine_type = null where id = ?", dev.getId());
        data = new JSONObject().put("MachineType", "1").toString();
        assertEquals("{\"retValue\":\"SUCCESS\"}", postJson("api/ele/setTableData", new JSONObject().put("type", "options").put("sn", sn).put("data", data)));
        assertEquals(Short.valueOf((short) 1), deviceBiz.getDevBySN(sn).getMachineType());
    }

    @Test
    public void waitingForPulledDataEndsWhenTheTimeOfThePullsRunsOut() throws Exception {
        EleDevice dev = register(devInfo(newSn("DEVW"), 1));
        // Offset by 200000000, in place of the 100000000 used in the transaction test, so these
        // progress keys stay apart from those.
        final int cmdId = (int) (System.nanoTime() % 100000000) + 200000000;
        // two pulls under way, 5 s each
        for (int id : new int[] { cmdId, cmdId + 1 }) {
            // Both pulls are stuck at package 1 of 2 with a 5 s timeout each, so no package ever
            // completes them.
            redis.opsForValue().set("QUERY_DATA_CMDID_" + id, new JSONObject().put("sn", dev.getSn()).put("packCnt", 2).put("packIdx", 1)
                    .put("count", 0).put("insert", 0).put("update", 0).put("timeout", 5000).toString());
        }
        ExecutorService waiter = Executors.newSingleThreadExecutor();
        try {
            // It runs on another thread so that get(20 s) fails the test if waiting outlasts the
            // pulls' own timeouts; the 60000 argument would allow a full minute.
            assertFalse(waiter.submit(new Callable<Boolean>() {
                public Boolean call() {
                    return EleDevOpUtil.dealQueryDataFromRedis(new ArrayList<Integer>(Arrays.asList(cmdId, cmdId + 1)), 60000, new ProcessUtil(), false);
                }
            }).get(20, TimeUnit.SECONDS));
        } finally {
            waiter.shutdownNow();
            // shutdownNow interrupts a waiter that is still running, and the progress keys are
            // removed so they cannot leak into other waits.
            redis.delete(Arrays.asList("QUERY_DATA_CMDID_" + cmdId, "QUERY_DATA_CMDID_" + (cmdId + 1)));
        }
    }

    @Test
    public void syncingQueuesTheControllersDataAndDeletingRemovesItWithItsRows() throws Exception {
        String sn = newSn("DEVS");
        EleDevice dev = register(devInfo(sn, 1));
        int before = queuedCmds(sn).size();

        devOpBiz.syncDataToDev(dev, new String[] { "eleLevel", "timeZoneAndHoliday", "floorOpt", "readerOpt", "wiegandFmt" });

        List<String> sent = queuedCmds(sn).subList(before, queuedCmds(sn).size());
        // With no levels stored, the level sync only clears authorizations, templates and users.
        assertEquals(Arrays.asList("DATA DELETE userauthorize *\r\n", "DATA DELETE templatev10 *\r\n", "DATA DELETE user *\r\n"), sent.subList(0, 3));
        assertTrue(sent.get(3).startsWith("DATA UPDATE timezone TimezoneId=1\t") && sent.get(4).startsWith("DATA UPDATE holiday "));
        assertTrue(sent.get(5), sent.get(5).startsWith("SET OPTIONS ") && sent.get(5).contains("Door4ValidTZ=1"));
        assertEquals("SET OPTIONS Door1Intertime=2,Door1VerifyType=6\r\n", sent.get(6));
        // Exactly seven commands: the wiegand format adds none for this controller.
        assertEquals(7, sent.size());

        deviceBiz.delDevHandle(dev.getId().toString());

        assertNull(deviceBiz.getDevBySN(sn));
        // Deletion removes every dependent row; new long[6] is all zeros, one per kind counted by
        // rows.
        assertTrue(Arrays.equals(new long[6], rows(dev)));
        // Deletion also empties the controller's command queue.
        assertTrue(queuedCmds(sn).isEmpty());
    }

    @Test
    public void theMonitorShowsTheQueueThatClearingEmpties() throws Exception {
        String sn = newSn("DEVM");
        register(devInfo(sn, 1));
        setOnline(sn, true);

        // The alias shown is the registered IP, connect comes from the online state set above, and
        // cmdCount must equal the queue length.
        assertTrue(post("eleDevMonitorAction!getDevMonitorInfo.action", "clientId", "c1")
                .contains("\"sn\":\"" + sn + "\",\"alias\":\"192.168.1.201\",\"connect\":1,\"cmdCount\":" + queuedCmds(sn).size() + "}"));
        assertFalse(queuedCmds(sn).isEmpty());

        String reply = post("eleDevMonitorAction!clearCmdCache.action", "sn", sn, "alias", "192.168.1.201");

        // Clearing answers with a fixed message, and the monitor then shows cmdCount 0 for the
        // same controller.
        assertEquals("{\"ret\":\"ok\",\"msg\":\"Command queue cleared\"}", reply);
        assertTrue(queuedCmds(sn).isEmpty());
        assertTrue(post("eleDevMonitorAction!getDevMonitorInfo.action", "clientId", "c1").contains("\"sn\":\"" + sn + "\",\"alias\":\"192.168.1.201\",\"connect\":1,\"cmdCount\":0}"));
    }

    @Test
    public void theDeviceOperationsQueueTheirCommandsAndWaitForOnlineResults() throws Exception {
        String sn = newSn("DEVP");
        EleDevice dev = register(devInfo(sn, 1));
        // Answers "500" while the controller has no online state; the same call after setOnline
        // answers "ok".
        assertEquals("500", devOpBiz.getOptFromDev(Arrays.asList(dev), new StringBuffer()));
        setOnline(sn, true);
        int before = queuedCmds(sn).size();

        assertEquals("ok", devOpBiz.getOptFromDev(Arrays.asList(dev), new StringBuffer()));
        deviceBiz.updateMThreshold(dev, "60");
        assertTrue(devOpBiz.updateRs485Addr(dev, (short) 5));
        devOpBiz.getUserFromDev(dev, true);
        devOpBiz.clearAllDataFromDev(dev);
        String autoGetEventTime = PropertiesUtil.getValue("ele.autoGetEventTime");
        // With ele.autoGetEventTime at 0, getAutoTransFromDev queues its time sync and transaction
        // query; the old value is restored in finally so later tests see it.
        PropertiesUtil.setProperty("ele.autoGetEventTime", "0");
        try {
            context.getBean(EleDevOpBiz.class).getAutoTransFromDev();
        } finally {
            PropertiesUtil.setProperty("ele.autoGetEventTime", autoGetEventTime);
        }

        List<String> sent = queuedCmds(sn).subList(before, queuedCmds(sn).size());
        assertTrue(sent.get(0), sent.get(0).startsWith("GET OPTIONS FirmVer,~DeviceName,"));
        // The commands asserted here come in the order of the calls above them.
        assertEquals(Arrays.asList("SET OPTIONS MThreshold=60\r\n", "CONTROL DEVICE action=reboot\r\n", "SET OPTIONS DeviceID=5\r\n",
                "DATA QUERY tablename=user,fielddesc=*,filter=NewRecord\r\n", "DATA DELETE userauthorize *\r\n"), sent.subList(1, 6));
        // The prefix "DateTime=20" holds for any year from 2000 to 2099.
        assertTrue(sent.get(sent.size() - 2).startsWith("SET OPTIONS DateTime=20"));
        assertEquals("DATA QUERY tablename=transaction,fielddesc=*,filter=NewRecord\r\n", sent.get(sent.size() - 1));
        // Changing the threshold also updates the stored option, not only the queued command.
        assertEquals(Arrays.asList((Object) "60"), deviceBiz.findBySQL("select value from ele_device_option where dev_id = ? and name = 'MThreshold'", dev.getId()));
    }

    @Test
    public void floorDelaysAddressesTreesAndEventsComeFromTheStoredRows() throws Exception {
        EleDevice dev = register(devInfo(newSn("DEVF"), 1));
        String floorIds = dev.getFloorList().get(0).getId() + "," + dev.getFloorList().get(1).getId();
        long events = count("ele_device_event", dev);
        // Renaming every event lets the check below show that initDevEventVerify rewrites the
        // names without adding rows.
        deviceBiz.excuteHql("update EleDeviceEvent set name = 'renamed' where device.id = " + dev.getId());

        deviceBiz.setFloorsLockDelay(floorIds, (short) 9);
        assertEquals("{'success':'1'}", postJson("api/ele_device/initDevEventVerify", new JSONObject()));

        // Only floors 1 and 2 take delay 9; floors 3 and 4 keep their default of 5.
        assertEquals(Arrays.asList((Object) (short) 9, (short) 9, (short) 5, (short) 5),
                deviceBiz.findBySQL("select lock_delay from ele_floor where dev_id = ? order by floor_no", dev.getId()));
        assertEquals(events, count("ele_device_event", dev));
        assertTrue(deviceBiz.findBySQL("select id from ele_device_event where name = 'renamed'").isEmpty());
        // The address varies between runs so that no other controller in the shared database holds
        // it.
        short address = (short) (System.nanoTime() % 30000 + 1000);
        EleDevice rs485 = register(devInfo(newSn("DEVA"), 2).put("ComPort", "1").put("ComAddress", address).put("Baudrate", "38400"));
        // An RS485 controller registered without an alias is named COM<port>_<address>.
        assertEquals("COM1_" + address, rs485.getAlias());
        assertFalse(deviceBiz.isComAddressExist((short) 1, address, dev.getId()));
        assertTrue(deviceBiz.isComAddressExist((short) 1, address, rs485.getId()));
        String tree = deviceBiz.getDevFloorTree(new HashMap<String, String>(), false).toString();
        // A controller's tree node id is "_" followed by its id, its text is the alias, and its
        // first child is floor 1.
        assertTrue(tree, tree.contains("{\"id\":\"_" + dev.getId() + "\",\"text\":\"192.168.1.201\",\"open\":1,\"item\":[{\"id\":" + dev.getFloorList().get(0).getId()));
    }
}
