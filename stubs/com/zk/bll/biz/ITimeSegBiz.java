/* Stand-in for the platform's com.zk.bll.biz.ITimeSegBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.IBaseBiz;
import java.util.Date;

public interface ITimeSegBiz<T> extends IBaseBiz<T> {
    boolean checkTimeSeg(T entity, int num, Date date);
    void edit(T entity, String module);
    void syncTimeSegToDev(String str, Device device, boolean flag);
}
