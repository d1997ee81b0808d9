package com.zk.ele.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageVid;
import com.zk.ele.entity.EleTransaction;

import java.util.List;

/**
 * <p>
 * Title: IEleGlobalLinkageVidBiz
 * </p>
 * <p>
 * Description: 全局设置视频业务接口
 * </p>
 */
public interface IEleGlobalLinkageVidBiz extends IBaseBiz<EleGlobalLinkageVid> {   

    /**
     * <p>insertVidLinkage(插入联动摄像头到数据库)</p>
     * @param  bean
     * @param  link
     * @return void
     */
    public void insertVidLinkage(EleGlobalLinkageBean bean,EleGlobalLinkage link);

    /**
     * <p>executeVideoLinkage(视频联动配置，执行视频操作)</p>
     * @param  videlinkageOpts
     * @param  trans
     * @return String
     */
    public String executeVideoLinkage(List<EleGlobalLinkageVid> videlinkageOpts,EleTransaction trans);
}
