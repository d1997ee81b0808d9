/* Stand-in for the platform's com.zk.bll.biz.IHolidayBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.IBaseBiz;
import java.util.Date;

public interface IHolidayBiz<T> extends IBaseBiz<T> {
    void del(String module, String ids);
    void edit(T entity, String module);
    short isInHoliday(Date date, T entity);
    void syncHolidayToDev(String str, Device device, boolean flag);
}
