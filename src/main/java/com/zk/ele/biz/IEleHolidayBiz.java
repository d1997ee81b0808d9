/*
 * Ties IHolidayBiz to EleHoliday and declares no methods of its own.
 */
package com.zk.ele.biz;

import com.zk.bll.biz.IHolidayBiz;
import com.zk.ele.entity.EleHoliday;

public interface IEleHolidayBiz extends IHolidayBiz<EleHoliday> {

}
