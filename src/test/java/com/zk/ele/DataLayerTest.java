package com.zk.ele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceLicenseBiz;
import com.zk.ele.biz.IEleFloorBiz;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.dao.IEleDeviceDao;
import com.zk.ele.dao.IEleLevelDao;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.entity.ElePerson;
import com.zk.pers.biz.impl.PersPersonBiz;
import com.zk.pers.entity.PersPerson;

/** The data layer as the module uses it: bizes save a controller, its floors, a level and a person; DAOs run keyed queries. */
public class DataLayerTest extends ContextTestBase {
    private static IEleDeviceBiz deviceBiz;
    private static IEleFloorBiz floorBiz;

    @BeforeClass
    public static void start() throws Exception {
        startContext();
        deviceBiz = context.getBean(IEleDeviceBiz.class);
        floorBiz = context.getBean(IEleFloorBiz.class);
    }

    private static EleDevice saveDevice(String sn, int floors) {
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
            floorBiz.save(floor);
        }
        return deviceBiz.findUniqueByProperty("sn", sn);
    }

    @Test
    public void savesControllerWithFloorsAndRunsKeyedQueries() {
        int modeOneBefore = context.getBean(IEleDeviceLicenseBiz.class).getBeforeLicensedCount("1");
        EleDevice dev = saveDevice("DATA-SN-1", 3);
        // the floors load with the device and are read after the DAO call returned
        assertEquals(3, dev.getFloorList().size());
        assertEquals(Short.valueOf((short) 1), dev.getFloorList().get(0).getFloorNo());
        // HQL with a JDBC-style ? placeholder, as the module writes it
        assertEquals(modeOneBefore + 1, context.getBean(IEleDeviceLicenseBiz.class).getBeforeLicensedCount("1"));

        PersPerson pers = new PersPerson();
        pers.setPin("90001");
        pers.setName("Data");
        context.getBean(PersPersonBiz.class).save(pers);
        ElePerson person = new ElePerson(pers);
        context.getBean(IElePersonBiz.class).save(person);

        EleLevel level = new EleLevel();
        level.setName("data-level");
        level.setEleFloorSet(new HashSet<EleFloor>(dev.getFloorList()));
        level.getElePersonSet().add(person);
        IEleLevelBiz levelBiz = context.getBean(IEleLevelBiz.class);
        levelBiz.save(level);

        List<String> floorIds = new ArrayList<String>();
        for (EleFloor floor : dev.getFloorList()) {
            floorIds.add(floor.getId().toString());
        }
        String floorIdScope = String.join(",", floorIds);
        IEleLevelDao levelDao = context.getBean(IEleLevelDao.class);
        assertEquals(Long.valueOf(1), levelDao.getLevelPersonCount(level.getId()));
        assertEquals("DATA-SN-1", levelDao.getDeviceByFloorId(floorIdScope).get(0).getSn());
        assertEquals(dev.getId(), context.getBean(IEleDeviceDao.class).getDevByLevel(level.getId().toString()).get(0).getId());
        assertEquals(3, levelDao.getEntityFromLevel("floor", level.getId().toString(), floorIdScope).size());
        // native SQL with ? parameters: [pin, timeseg_id, floorNos, level_id, person_id, dev_id]
        List<Object[]> rows = levelDao.getPersonLevel(dev, pers.getId().toString());
        assertEquals(1, rows.size());
        assertEquals("90001", rows.get(0)[0]);
        assertEquals("1,2,3", rows.get(0)[2]);
    }

    @Test
    public void floorNameIsTakenOnlyByAnotherFloor() {
        EleDevice dev = saveDevice("DATA-SN-2", 2);
        EleFloor first = dev.getFloorList().get(0);
        EleFloor candidate = new EleFloor();
        candidate.setName(first.getName());
        assertTrue(floorBiz.isExist(candidate));
        candidate.setId(first.getId());
        assertFalse(floorBiz.isExist(candidate));
        candidate.setName("DATA-SN-2-unused");
        assertFalse(floorBiz.isExist(candidate));
    }
}
