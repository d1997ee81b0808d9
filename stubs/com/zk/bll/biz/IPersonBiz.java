/* Stand-in for the platform's com.zk.bll.biz.IPersonBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.bll.bean.BioTemplateBean;
import com.zk.bll.bean.DevCQDataBean;
import com.zk.bll.bean.PersonAndCardBean;
import com.zk.bll.entity.Device;
import com.zk.common.biz.generic.IBaseBiz;
import com.zk.pers.entity.PersBioTemplate;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.codehaus.jettison.json.JSONObject;

public interface IPersonBiz<T> extends IBaseBiz<T> {
    Map<String,Map<String,String>> getDataMapByPull(DevCQDataBean devCQDataBean);
    Map<String,PersCard> getMainCardByCardNo(Set<String> set);
    Map<String,PersBioTemplate> getPersBioTemplateByPin(Set<String> set);
    PersonAndCardBean getPersPersonByPin(Set<String> set);
    JSONObject insertTemplateRecord(Map<String,Map<String,String>> map, String str, String str2, Map<String,PersPerson> map2, Map<String,PersBioTemplate> map3);
    void setBioTemplateToDev(Device device, List<BioTemplateBean> list, String str);
}
