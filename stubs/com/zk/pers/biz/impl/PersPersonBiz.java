/* Stand-in for the platform's com.zk.pers.biz.impl.PersPersonBiz: PersPerson records through the generic data layer. */
package com.zk.pers.biz.impl;

import com.zk.common.biz.generic.BaseBiz;
import com.zk.pers.biz.IPersBioTemplateBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.dao.IPersPersonDao;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.innerinvoke.PersPersonInnerInvokeAbstract;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class PersPersonBiz extends BaseBiz<PersPerson, IPersPersonDao> implements IPersPersonBiz {
    @Autowired
    private ApplicationContext applicationContext;
    @Autowired
    private IPersBioTemplateBiz persBioTemplateBiz;

    /**
     * Deletes persons as the personnel module does: each module's person hook first drops the module's own
     * records of them (delRealById), then their templates and the persons go (their cards with them).
     */
    @Override
    public void deleteByIds(String... ids) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ids", StringUtils.join(ids, ","));
        for (PersPersonInnerInvokeAbstract innerInvoke : applicationContext.getBeansOfType(PersPersonInnerInvokeAbstract.class).values()) {
            innerInvoke.delRealById(params);
        }
        for (String id : ids) {
            persBioTemplateBiz.delete(persBioTemplateBiz.findBy("person.id", id));
        }
        super.deleteByIds(ids);
    }
}
