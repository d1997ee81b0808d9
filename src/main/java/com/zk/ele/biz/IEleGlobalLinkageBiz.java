package com.zk.ele.biz;

import com.zk.common.biz.generic.IBaseBiz;
import com.zk.ele.bean.EleGlobalLinkageBean;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleGLinkOutInfo;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageTrigger;
import com.zk.ele.entity.EleTransaction;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

/**
 * <p>
 * Title: IEleGlobalLinkageBiz
 * </p>
 * <p>
 * Description: 全局设置业务接口
 * </p>
 */
public interface IEleGlobalLinkageBiz extends IBaseBiz<EleGlobalLinkage> {

    /**
     * <p>globalLinkage(全局联动)</p>
     * @param  devId
     * @param  eventNo
     * @param  tran
     * @return Map<String,String>
     */
    public Map<String, String> globalLinkage(Integer devId, Integer eventNo, EleTransaction tran);

    /**
     * <p>delDevOfGLinkFromCache(从全局联动缓存中删除多门板)</p>
     * @param  device
     * @return void
     */
    public void delDevOfGLinkFromCache(EleDevice device);

    /**
     * <p>delGLinkageDataAndMerge(删除全局联动数据并合并)</p>
     * @param  linkage
     * @return void
     */
    public void delGLinkageDataAndMerge(EleGlobalLinkage linkage) throws Exception;

    /**
     * <p>getDevByAlias(通过设备别名获取设备)</p>
     * @param  alias
     * @return List<EleDevice>
     */
    public List<EleDevice> getDevByAlias(String alias) throws Exception;

    /**
     * <p>getPersonIdByLinkId(通过联动id获取指定目标id)</p>
     * @param  id
     * @return List<Integer>
     */
    public List<Integer> getPersonIdByLinkId(String id);

    /**
     * <p>getLinkageTriggerById(通过id获取联动触发器对象)</p>
     * @param  id
     * @return List<EleGlobalLinkageTrigger>
     */
    public List<EleGlobalLinkageTrigger> getLinkageTriggerById(int id);

    /**
     * <p>addLogAfterVidLinkage(视频联动之后记录再走一遍流程 模拟生成一条事件记录)</p>
     * @param  trans
     * @return void
     */
    public void addLogAfterVidLinkage(EleTransaction trans) throws Exception;

    /**
     * <p>judgeGlobalLinkage(判断输入点触发全局联动，保存事件并返回需要操作的输出点)</p>
     * @param  linkIdKey
     * @param  pin
     * @param  eventDate
     * @param  eventNo
     * @return List<EleGLinkOutInfo>
     */
    public List<EleGLinkOutInfo> judgeGlobalLinkage(String linkIdKey, String pin, Date eventDate, Integer eventNo);

    /**
     * <p>edit(编辑联动)</p>
     * @param  eleGlobalLinkageBean
     * @param  globalLinkage
     * @return void
     */
    public void edit(EleGlobalLinkageBean eleGlobalLinkageBean,EleGlobalLinkage globalLinkage);

    /**
     * <p>completeMailInfo(补全所有联动邮件信息)</p>
     * @return boolean
     */
    public boolean completeMailInfo();

    /**
     * <p>del(删除联动)</p>
     * @param  ids
     * @return void
     */
    public void del(String ids[]);

    /**
     * <p>enable(启用联动)</p>
     * @param  ids
     * @return void
     */
    public void enable(Integer[] ids);

    /**
     * <p>disable(禁用联动)</p>
     * @param  ids
     * @return void
     */
    public void disable(Integer[] ids);

    /**
     * <p>delPerson(删除联动人员)</p>
     * @param  linkId
     * @param  personIds
     * @return void
     */
    public void delPerson(String linkId,String personIds);

    /**
     * <p>addPerson(添加联动人员)</p>
     * @param  linkId
     * @param  personIds
     * @param  deptIds
     * @return void
     */
    public void addPerson(String linkId,String personIds,String deptIds);

    /**
     * <p>
     *    addPersonValidate(添加人员校验是否可以添加)
     * </p>
     * @param  linkageId
     * @return String
     */
    public String addPersonValidate(String linkageId);

    /**
     * <p>
     *    getInputFilterIds(获取过滤输入点ID串)
     * </p>
     * @param  triggerNoList 触发条件对应的值
     * @param  triggerNameList 触发条件对应的名称
     * @return String
     */
    public String getInputFilterIds(List<Integer> triggerNoList,List<String> triggerNameList);

    /**
     * <p>
     *    getLinkTriggerOpt(获取联动触发配置)
     * </p>
     * @param  linkageId
     * @return JSONObject
     */
    public JSONObject getLinkTriggerOpt(Integer linkageId);

    /**
     * <p>
     *    delPersonByIds(通过ID删除联动人员)
     * </p>
     * @param  ids
     * @return void
     */
    void delPersonByIds(String ids);
}
