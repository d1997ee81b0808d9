package com.zk.ele.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageIn;

/**
 * <p>
 * Title: IEleGlobalLinkageInBiz
 * </p>
 * <p>
 * Description: 全局设置输入点业务接口
 * </p>
 */
public interface IEleGlobalLinkageInBiz extends IBaseBiz<EleGlobalLinkageIn> {   

    /**
     * <p>insertInput(插入联动输入点到数据库)</p>
     * @param  bean
     * @param  link
     * @return void
     */
    public void insertInput(EleGlobalLinkageBean bean,EleGlobalLinkage link);
    
}
