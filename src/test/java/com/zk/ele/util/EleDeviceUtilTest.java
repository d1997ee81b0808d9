/*
 * Checks, without any Spring context, how EleDeviceUtil turns a controller's info JSON into floors
 * and a reader, and that EleDevice copies with the same id are equal. The device helper builds an
 * in-memory controller with two extension boards of eight relays each.
 */
package com.zk.ele.util;

import static org.junit.Assert.assertEquals;

import com.zk.ele.entity.EleDevice;

import java.util.Arrays;
import java.util.HashSet;

import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

/** A controller's info push turned into its floors and reader where it leaves out counts or reads cards only; controllers told apart by id. */
public class EleDeviceUtilTest {

    /**
     * Two boards of eight relays give 16 relay floors. With no lock count in the info, the
     * expected 26 floors are these plus ten.
     */
    private EleDevice device(short mode) {
        EleDevice dev = new EleDevice("SN0001", (short) 1);
        dev.setAlias("Lift1");
        dev.setExtBoardCount((short) 2);
        dev.setRelayPerBoard((short) 8);
        dev.setDeviceMode(mode);
        return dev;
    }

    @Test
    public void missingLockCountAddsTenFloorsAndRfOrOfflineReaderTakesCardOnly() throws Exception {
        EleDevice dev = device(EleConstUtil.DEV_MODE_OFFLINE);
        // The info carries no lock count and marks the controller as not RF-only.
        JSONObject info = new JSONObject("{\"~IsOnlyRFMachine\":\"0\"}");
        assertEquals(26, EleDeviceUtil.addFloor(info, dev).size());
        // Offline mode alone makes the reader verify mode 4, card only.
        assertEquals(Short.valueOf((short) 4), EleDeviceUtil.addReader(info, dev).getVerifyMode());

        JSONObject rfOnly = new JSONObject("{\"~IsOnlyRFMachine\":\"1\"}");
        EleDevice online = device(EleConstUtil.DEV_MODE_ONLINE);
        // An online controller that is RF-only gets the same card-only mode.
        assertEquals(Short.valueOf((short) 4), EleDeviceUtil.addReader(rfOnly, online).getVerifyMode());
    }

    @Test
    public void twoCopiesOfAControllerAreOneWhateverItsId() {
        EleDevice copy1 = device(EleConstUtil.DEV_MODE_ONLINE);
        EleDevice copy2 = device(EleConstUtil.DEV_MODE_ONLINE);
        copy1.setId(1000);
        copy2.setId(1000);
        // The set collapses the copies into one, so hashCode must agree with equals as well.
        assertEquals(copy1, copy2);
        assertEquals(1, new HashSet<EleDevice>(Arrays.asList(copy1, copy2)).size());
    }
}
