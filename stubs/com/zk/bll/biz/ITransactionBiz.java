/* Stand-in for the platform's com.zk.bll.biz.ITransactionBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.common.biz.generic.IBaseBiz;
import java.util.List;
import java.util.Map;
import org.codehaus.jettison.json.JSONObject;

public interface ITransactionBiz<T> extends IBaseBiz<T> {
    void addBatchTransaction(List<T> list);
    JSONObject createFieldJsonTree(String str, String str2, Object obj);
    String getPersonByCardNo(String str);
    Map<String,String> getPersonInfo(String str);
}
