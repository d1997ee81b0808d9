/* Stand-in for the platform's com.zk.bll.biz.IDevOpBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;
import org.codehaus.jettison.json.JSONObject;

public interface IDevOpBiz<T> extends IBaseBiz<T> {
    JSONObject getCmdRet(String str, int num);
}
