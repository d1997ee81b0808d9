/* Stand-in for the platform's com.zk.bll.biz.IDevMonitorBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.bll.entity.DevOpMonitorDataBean;
import com.zk.common.biz.generic.IBaseBiz;
import java.util.List;

public interface IDevMonitorBiz<T> extends IBaseBiz<T> {
    List<DevOpMonitorDataBean> getDevOpMonitorDataBeanList(String str, String str2);
}
