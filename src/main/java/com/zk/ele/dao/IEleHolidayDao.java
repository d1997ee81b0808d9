/*
 * Holiday DAO that types the generic holiday DAO to elevator holidays.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.IHolidayDao;
import com.zk.ele.entity.EleHoliday;

public interface IEleHolidayDao extends IHolidayDao<EleHoliday> {

}
