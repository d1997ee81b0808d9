package com.zk.ele.biz;

import com.zk.auth.entity.AuthUser;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleTransaction;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;

/**
 * <p>
 * Title: IEleRTMonitorBiz
 * </p>
 * <p>
 * Description: 实时监控
 * </p>
 */
public interface IEleRTMonitorBiz {

    /**
     * <p>setRTEventToAlarmJson(更新实时数据并插入告警信息)</p>
     * @param  jo
     * @return void
     */
    public void setRTEventToAlarmJson(JSONObject jo) throws Exception;

    /**
     * Acknowledges alarms by device serial number, while getRTEventList and getEventData take a
     * device id. It may throw Exception. operateFloor also takes serial numbers, but as one devSns
     * string. addOpEvent reports its result as an int in resultIsSuccess rather than as a boolean.
     */
    public void ackAlarm(String devSn) throws Exception;

    /**
     * <p>
     *    operateFloor(控制楼层)
     * </p>
     * @param  procedure
     * @param  devSns
     * @param  action
     * @return String
     */
    public String operateFloor(String procedure,String devSns, String action);

    /**
     * <p>
     *    addOpEvent(添加操作事件)
     * </p>
     * @param  devId
     * @param  operate
     * @param  data
     * @param  user
     * @param  resultIsSuccess
     * @return String
     */
    public String addOpEvent(String devId,int operate,int data,String user,int resultIsSuccess) throws Exception;

    /**
     * <p>
     *    controlDev(控制终端)
     * </p>
     * @param  dev
     * @param  devIds
     * @param  iParam
     * @param  iParam2
     * @return int
     */
    public int controlDev(EleDevice dev,List<Object[]> devIds,int iParam,int iParam2) throws Exception;

    /**
     * <p>
     *    getRTEventList(获取实时事件)
     * </p>
     * @param  devId
     * @return List<EleTransaction>
     */
    public List<EleTransaction> getRTEventList(String devId) throws Exception;

    /**
     * <p>
     *    addRTEventToClient(添加实时事件)
     * </p>
     * @param  eventDetail
     * @return void
     */
    public void addRTEventToClient(EleTransaction eventDetail) throws Exception;

    /**
     * <p>
     *    getEventData(获取事件数据)
     * </p>
     * @param  transId
     * @param  devId
     * @return JSONObject
     */
    public JSONObject getEventData(String transId,String devId);

    /**
     * <p>
     *    getLatestRecords(获取最新记录)
     * </p>
     * @param  user
     * @return List<String>
     */
    public List<String> getLatestRecords(AuthUser user) throws Exception;

    /**
     * <p>
     *    getRTLog(获取RTLog)
     * </p>
     * @param  user
     * @param  param
     * @return JSONObject
     */
    public JSONObject getRTLog(AuthUser user,JSONObject param) throws Exception;
}
