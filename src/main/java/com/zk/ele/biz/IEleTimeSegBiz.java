/*
 * Ties ITimeSegBiz to EleTimeSeg and adds del, taking ids as one string.
 */
package com.zk.ele.biz;

import com.zk.bll.biz.ITimeSegBiz;
import com.zk.ele.entity.EleTimeSeg;

public interface IEleTimeSegBiz extends ITimeSegBiz<EleTimeSeg> {
	/**
     * <p>del(关联删除时间段到设备，联动设备等)</p>
     * @param  ids
     * @return void
     */
    public void del(String ids);
}
