package com.zk.ele.web;

import com.zk.common.util.ApplicationContextUtil;
import com.zk.ele.biz.IEleAuxInBiz;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceEventBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleReaderBiz;
import com.zk.ele.entity.EleAuxIn;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleDeviceEvent;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.util.EleDeviceUtil;

import org.codehaus.jettison.json.JSONObject;
import org.springframework.context.ApplicationContext;

/** A registered controller for the settings screens: saved with its floors, reader, aux inputs and events as registration builds them. */
final class Controllers {

    private Controllers() {
    }

    /** an online TCP controller of the serial with the given number of floors; answers it as stored */
    static EleDevice register(String sn, int floors) throws Exception {
        ApplicationContext ctx = ApplicationContextUtil.getContext();
        EleDevice dev = new EleDevice(sn, (short) 1);
        dev.setAlias("Lift " + sn);
        dev.setDeviceMode((short) 1);
        dev.setEnabled(true);
        dev.setExtBoardCount((short) 0);
        dev.setRelayPerBoard((short) floors);
        ctx.getBean(IEleDeviceBiz.class).save(dev);
        JSONObject info = new JSONObject().put("LockCount", String.valueOf(floors)).put("AuxInCount", "2");
        for (EleFloor floor : EleDeviceUtil.addFloor(info, dev)) {
            if (floor.getFloorNo() <= floors) {
                ctx.getBean(IEleFloorBiz.class).save(floor);
            }
        }
        ctx.getBean(IEleReaderBiz.class).save(EleDeviceUtil.addReader(info, dev));
        for (EleAuxIn auxIn : EleDeviceUtil.addAuxIn(info, dev)) {
            ctx.getBean(IEleAuxInBiz.class).save(auxIn);
        }
        for (EleDeviceEvent event : EleDeviceUtil.addEvent(info, dev)) {
            ctx.getBean(IEleDeviceEventBiz.class).save(event);
        }
        return ctx.getBean(IEleDeviceBiz.class).findUniqueByProperty("sn", sn);
    }
}
