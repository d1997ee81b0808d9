package com.zk.ele.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageTrigger;

/**
 * <p>
 * Title: IEleGlobalLinkageTriggerBiz
 * </p>
 * <p>
 * Description: 全局联动触发器业务接口
 * </p>
 */
public interface IEleGlobalLinkageTriggerBiz extends IBaseBiz<EleGlobalLinkageTrigger> {   

    /**
     * <p>
     *    updateTriggerNameByParams(根据参数修改触发器名称)
     * </p>
     * @param  eventId
     * @param  eventName
     * @param  eventType
     * @return void
     */
    public void updateTriggerNameByParams(String eventId,String eventName,Short eventType);

    /**
     * <p>insertTrigger(保存联动触发器)</p>
     * @param  bean
     * @param  link
     * @return void
     */
    public void insertTrigger(EleGlobalLinkageBean bean,EleGlobalLinkage link);
}
