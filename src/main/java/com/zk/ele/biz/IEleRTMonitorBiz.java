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
     * Acknowledges alarms by their alarm log ids (comma-separated), while getRTEventList and
     * getEventData take a client id. It may throw Exception. operateFloor takes floor ids, also as
     * one comma-separated string. addOpEvent records the event number as an int.
     */
    public void ackAlarm(String alarmLogIds) throws Exception;

    /**
     * <p>
     *    operateFloor(控制楼层)
     * </p>
     * @param  type
     * @param  interval
     * @param  ids
     * @return String
     */
    public String operateFloor(String type,String interval, String ids);

    /**
     * <p>
     *    addOpEvent(添加操作事件)
     * </p>
     * @param  devSn
     * @param  eventPointType
     * @param  eventPointId
     * @param  eventPointName
     * @param  eventNo
     * @return String
     */
    public String addOpEvent(String devSn,int eventPointType,int eventPointId,String eventPointName,int eventNo) throws Exception;

    /**
     * <p>
     *    controlDev(控制终端)
     * </p>
     * @param  dev
     * @param  opInfos
     * @param  interval
     * @param  opType
     * @return int
     */
    public int controlDev(EleDevice dev,List<Object[]> opInfos,int interval,int opType) throws Exception;

    /**
     * <p>
     *    getRTEventList(获取实时事件)
     * </p>
     * @param  clientId
     * @return List<EleTransaction>
     */
    public List<EleTransaction> getRTEventList(String clientId) throws Exception;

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
     * @param  clientId
     * @param  userImage
     * @return JSONObject
     */
    public JSONObject getEventData(String clientId,String userImage);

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
