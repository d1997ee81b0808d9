package com.zk.ele;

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

/** Registered controllers: saved with their floors, reader, aux inputs and events as registration builds them; their areas. */
public final class Controllers {

    private Controllers() {
    }

    /** a TCP controller of the serial (alias "Lift &lt;sn&gt;") with the given number of floors; answers it as stored */
    public static EleDevice register(String sn, int floors) throws Exception {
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
            ctx.getBean(IEleFloorBiz.class).save(floor);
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

    /** a controller registered as register does that is online */
    public static EleDevice online(String sn, int floors) throws Exception {
        EleDevice dev = register(sn, floors);
        ContextTestBase.setOnline(sn, true);
        return dev;
    }

    /** the ids of the controller's floors of the given numbers, comma-separated */
    public static String floorIds(EleDevice dev, int... floorNos) {
        StringBuilder ids = new StringBuilder();
        for (int no : floorNos) {
            ids.append(ids.length() == 0 ? "" : ",").append(dev.getFloorList().get(no - 1).getId());
        }
        return ids.toString();
    }

    /** a new area; answers its id */
    public static int area(String name) {
        ContextTestBase.jdbc.update("INSERT INTO base_area (name) VALUES (?)", name);
        return ContextTestBase.jdbc.queryForObject("SELECT MAX(id) FROM base_area WHERE name = ?", Integer.class, name);
    }

    /** moves the controller into the area */
    public static void moveTo(EleDevice dev, int areaId) {
        ContextTestBase.jdbc.update("UPDATE ele_device SET area_id = ? WHERE id = ?", areaId, dev.getId());
    }
}
