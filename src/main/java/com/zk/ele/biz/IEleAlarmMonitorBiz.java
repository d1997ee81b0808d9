package com.zk.ele.biz;

import com.zk.ele.entity.EleTransaction;

import java.util.List;

/**
 * 报警监控
 */
public interface IEleAlarmMonitorBiz {

    /**
     * <p>
     * Title: getAlarmEventList
     * </p>
     * <p>Description: 获取未确认警报记录</p>
     * @return List<EleTransaction>
     */
    public List<EleTransaction> getAlarmEventList(String clientId) throws Exception;

    /**
     * <p>
     *    addAlarmEventToClient(添加警报记录)
     * </p>
     * @param  eventDetail
     * @return void
     * @throws Exception
     */
    public void addAlarmEventToClient(EleTransaction eventDetail) throws Exception;
}
