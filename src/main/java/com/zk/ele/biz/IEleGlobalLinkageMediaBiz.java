package com.zk.ele.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageMedia;

import java.util.List;

/**
 * <p>
 * Title: IEleGlobalLinkageMediaBiz
 * </p>
 * <p>
 * Description: 全局设置音频业务接口
 * </p>
 */
public interface IEleGlobalLinkageMediaBiz extends IBaseBiz<EleGlobalLinkageMedia> {   

    /**
     * <p>insertMedia(插入音频对象到联动)</p>
     * @param  bean
     * @param  link
     * @return void
     */
    public void insertMedia(EleGlobalLinkageBean bean,EleGlobalLinkage link);
    
    /**
     * <p>
     *    executeMediaLinkage(执行音频联动)
     * </p>
     * @param  mediaList
     * @param  content
     * @param  attachments
     * @return String
     */
    public String executeMediaLinkage(List<EleGlobalLinkageMedia> mediaList,String content,String attachments);
}
