package com.zk.ele;

import com.zk.common.util.ApplicationContextUtil;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IEleTimeSegBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.entity.ElePerson;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.util.List;

/** Persons as the personnel module keeps them (active employees), each with his elevator record; departments, cards and levels. */
public final class People {

    private People() {
    }

    /** a new department; answers its id */
    public static int department(String name) {
        ContextTestBase.jdbc.update("INSERT INTO pers_department (name) VALUES (?)", name);
        return ContextTestBase.jdbc.queryForObject("SELECT MAX(id) FROM pers_department WHERE name = ?", Integer.class, name);
    }

    /** an employee of the pin (in the department, if one is given) with his elevator record and, if given, a valid card */
    public static PersPerson person(String pin, Integer deptId, String cardNo) {
        PersPerson pers = new PersPerson();
        pers.setPin(pin);
        pers.setName("Person " + pin);
        pers.setStatus((short) 0);
        pers.setPersonType((short) 0);
        ApplicationContextUtil.getContext().getBean(IPersPersonBiz.class).save(pers);
        ApplicationContextUtil.getContext().getBean(IElePersonBiz.class).save(new ElePerson(pers));
        if (deptId != null) {
            ContextTestBase.jdbc.update("UPDATE pers_person SET dept_id = ? WHERE id = ?", deptId, pers.getId());
        }
        if (cardNo != null) {
            PersCard card = new PersCard();
            card.setPerson(pers);
            card.setCardNo(cardNo);
            card.setCardType((short) 0);
            card.setCardState((short) 1);
            ApplicationContextUtil.getContext().getBean(IPersCardBiz.class).save(card);
        }
        return pers;
    }

    /** a new level on time segment 1 holding the floors (ids, comma-separated) and the persons (stored only, nothing sent); answers its id */
    public static String grant(String floorIds, PersPerson... persons) {
        IEleLevelBiz levelBiz = ApplicationContextUtil.getContext().getBean(IEleLevelBiz.class);
        EleLevel level = new EleLevel();
        level.setName("Level " + System.nanoTime());
        level.setTimeSeg(ApplicationContextUtil.getContext().getBean(IEleTimeSegBiz.class).get(1));
        String levelId = levelBiz.merge(level).getId().toString();
        levelBiz.addLevelByParamIds(floorIds, levelId, "floor");
        for (PersPerson person : persons) {
            levelBiz.addLevelByParamIds(person.getId().toString(), levelId, "person");
        }
        return levelId;
    }

    /** the ids of the table's link column of the level, e.g. ("ele_level_person", "person_id") */
    public static List<Integer> linked(String table, String column, Object levelId) {
        return ContextTestBase.jdbc.queryForList("SELECT " + column + " FROM " + table + " WHERE level_id = ? ORDER BY " + column, Integer.class, levelId);
    }
}
