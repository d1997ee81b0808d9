package com.zk.ele.dao.impl;

import com.zk.bll.dao.impl.HolidayDao;
import com.zk.ele.dao.IEleHolidayDao;
import com.zk.ele.entity.EleHoliday;

import org.springframework.stereotype.Repository;

/**
 * 电梯节假日Dao层。<br>
 */
@Repository
public class EleHolidayDao extends HolidayDao<EleHoliday> implements IEleHolidayDao {
}
