package com.zk.ele.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageOut;
import com.zk.ele.entity.EleGlobalLinkageOutput;

import java.util.List;

/**
 * <p>
 * Title: IEleGlobalLinkageOutBiz
 * </p>
 * <p>
 * Description: 全局设置输出点业务接口
 * </p>
 */
public interface IEleGlobalLinkageOutBiz extends IBaseBiz<EleGlobalLinkageOut> {   

    /**
     * <p>insertOutput(插入联动输出点到数据库)</p>
     * @param  bean
     * @param  link
     * @return void
     */
    public void insertOutput(EleGlobalLinkageBean bean,EleGlobalLinkage link);
    
    /**
     * <p>ctrlOutput(控制联动输出)</p>
     * @param  gOutputs
     * @return void
     */
    public void ctrlOutput(List<EleGlobalLinkageOutput> gOutputs);
}
