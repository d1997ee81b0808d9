package com.zk.ele.util;

import static org.junit.Assert.assertEquals;

import com.zk.ele.entity.EleAuxIn;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleReader;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/** A controller's info push turned into its floors, reader and aux inputs. */
public class EleDeviceUtilTest {

    private EleDevice device(short mode) {
        EleDevice dev = new EleDevice("SN0001", (short) 1);
        dev.setAlias("Lift1");
        dev.setExtBoardCount((short) 2);
        dev.setRelayPerBoard((short) 8);
        dev.setDeviceMode(mode);
        return dev;
    }

    @Test
    public void infoPushBuildsFloorsReaderAndAuxInputs() throws Exception {
        EleDevice dev = device(EleConstUtil.DEV_MODE_ONLINE);
        JSONObject info = new JSONObject("{\"LockCount\":\"4\",\"AuxInCount\":\"4\"}");

        List<EleFloor> floors = EleDeviceUtil.addFloor(info, dev);
        assertEquals(20, floors.size());
        assertEquals("Lift1-20", floors.get(19).getName());
        assertEquals(Short.valueOf((short) 20), floors.get(19).getFloorNo());
        assertEquals(Short.valueOf((short) 5), floors.get(0).getLockDelay());

        EleReader reader = EleDeviceUtil.addReader(info, dev);
        assertEquals("Lift1-Reader", reader.getName());
        assertEquals(Short.valueOf((short) 6), reader.getVerifyMode());

        List<EleAuxIn> auxIns = EleDeviceUtil.addAuxIn(info, dev);
        assertEquals(EleConstUtil.IN_ADDRESS_CHOICES.size(), auxIns.size());
        assertEquals(EleConstUtil.AUX_IN_NAME + "-9", auxIns.get(0).getName());
    }

    @Test
    public void missingLockCountAddsTenFloorsAndRfOrOfflineReaderTakesCardOnly() throws Exception {
        EleDevice dev = device(EleConstUtil.DEV_MODE_OFFLINE);
        JSONObject info = new JSONObject("{\"~IsOnlyRFMachine\":\"0\"}");
        assertEquals(26, EleDeviceUtil.addFloor(info, dev).size());
        assertEquals(Short.valueOf((short) 4), EleDeviceUtil.addReader(info, dev).getVerifyMode());

        JSONObject rfOnly = new JSONObject("{\"~IsOnlyRFMachine\":\"1\"}");
        EleDevice online = device(EleConstUtil.DEV_MODE_ONLINE);
        assertEquals(Short.valueOf((short) 4), EleDeviceUtil.addReader(rfOnly, online).getVerifyMode());
    }
}
