/*
 * Handles card events for the elevator system by pushing changes to each elevator device that a
 * person's level grants access to. Each operation looks up the devices with
 * eleLevelBiz.getDevByPersonLevel, then sends lost card numbers, clears them, or re-sends the
 * person record through elePersonBiz. Any exception is logged and turned into the code -1 instead
 * of 0, which the inherited retResult wraps as the reply.
 */
package com.zk.ele.resources;

import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.pers.resources.PersCardResourceAbstract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ws.rs.Path;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.stereotype.Component;

/**
 * Description: 电梯系统卡片资源
 */
@Component
@Path("/ele_card")
public class EleCardResource extends PersCardResourceAbstract {
    private static final Logger logger = Logger.getLogger(EleCardResource.class);
    private IEleLevelBiz eleLevelBiz;

    private IElePersonBiz elePersonBiz;

    /**
     * Both business objects arrive through the constructor, so Spring must supply beans of these
     * two types.
     */
    public EleCardResource(IEleLevelBiz eleLevelBiz, IElePersonBiz elePersonBiz) {
        this.eleLevelBiz = eleLevelBiz;
        this.elePersonBiz = elePersonBiz;
    }

    /**
     * 卡片挂失
     *
     * @param jsonObject
     *            参数信息
     * @return 操作结果
     */
    public JSONObject loseCard(JSONObject jsonObject) {
        // the reply of this request alone: the resource is shared by concurrent requests
        String retStr;
        try {
            // getString throws when a key is missing, which ends in the -1 reply.
            String personId = jsonObject.getString("personId");
            String cardNo = jsonObject.getString("cardNo");
            List<EleDevice> devList = eleLevelBiz.getDevByPersonLevel(personId);
            // A person with no devices or an empty card number sends nothing but still gets 0.
            if (devList.size() > 0 && cardNo != null && !"".equals(cardNo)) {
                // One-element set because the device call takes a batch of card numbers.
                Set<String> cardNoSet = new HashSet<>();
                cardNoSet.add(cardNo);
                for (EleDevice dev : devList) {
                    eleLevelBiz.setLoseCardToDev(dev, cardNoSet);
                }
            }
            retStr = "0";
        } catch (Exception e) {
            retStr = "-1";
            logger.error("Exception:", e);
        }
        return retResult(retStr);
    }

    /**
     * 卡片找回
     *
     * @param jsonObject
     *            参数信息
     * @return 操作结果
     */
    public JSONObject revertCard(JSONObject jsonObject) {
        // the reply of this request alone: the resource is shared by concurrent requests
        String retStr;
        try {
            String personId = jsonObject.getString("personId");
            String cardNo = jsonObject.getString("cardNo");
            List<EleDevice> devList = eleLevelBiz.getDevByPersonLevel(personId);
            ElePersonInfoBean oldPersonInfoBean = eleLevelBiz.getPersonByIds(personId);
            ElePersonInfoBean newPersonInfoBean = new ElePersonInfoBean();
            //生物模板
            newPersonInfoBean.setBioTemplateList(oldPersonInfoBean.getBioTemplateList());
            //基础信息
            List<ElePersonOptBean> oldPersonInfoList = oldPersonInfoBean.getPersonList();
            // Rebuilds the person list with the requested card number in place of the stored one,
            // keeping every other field, so the devices receive the restored card.
            List<ElePersonOptBean> newPersonInfoList = new ArrayList<>();
            for (ElePersonOptBean oldPersonOptBean : oldPersonInfoList) {
                ElePersonOptBean personOptBean = new ElePersonOptBean();
                personOptBean.setId(oldPersonOptBean.getId());
                personOptBean.setPin(oldPersonOptBean.getPin());
                personOptBean.setName(oldPersonOptBean.getName());
                personOptBean.setPersonPwd(oldPersonOptBean.getPersonPwd());
                personOptBean.setCardNo(cardNo);
                personOptBean.setStartTime(oldPersonOptBean.getStartTime());
                personOptBean.setEndTime(oldPersonOptBean.getEndTime());
                personOptBean.setSuperAuth(oldPersonOptBean.getSuperAuth());
                personOptBean.setGroupId(oldPersonOptBean.getGroupId());
                personOptBean.setDisabled(oldPersonOptBean.getDisabled());
                newPersonInfoList.add(personOptBean);
            }
            newPersonInfoBean.setPersonList(newPersonInfoList);

            if (devList.size() > 0 && cardNo != null && !"".equals(cardNo)) {
                Set<String> cardNoSet = new HashSet<>();
                cardNoSet.add(cardNo);
                for (EleDevice dev : devList) {
                    // For each device in turn, the lost-card entry is cleared before the person
                    // record is re-sent.
                    eleLevelBiz.delLoseCardFromDev(dev, cardNoSet);
                    if (newPersonInfoBean.getPersonList().size() > 0) {
                        elePersonBiz.setPersonToDev(dev, newPersonInfoBean.getPersonList());
                    }

                }
            }
            retStr = "0";
        } catch (Exception e) {
            retStr = "-1";
            logger.error("Exception:", e);
        }
        return retResult(retStr);
    }

    /**
     * 发卡操作
     *
     * @param jsonObject
     *            参数
     * @return 结果
     */
    public JSONObject issuedCard(JSONObject jsonObject) {
        // the reply of this request alone: the resource is shared by concurrent requests
        String retStr;
        try {
            // get(...).toString accepts a numeric or a string id alike; issuing the card is left
            // to elePersonBiz.
            String personId = jsonObject.get("id").toString();
            this.elePersonBiz.issuedCard(personId);
            retStr = "0";
        } catch (Exception e) {
            retStr = "-1";
            logger.error("Exception:", e);
        }
        return retResult(retStr);
    }

    /**
     * 添加卡号
     *
     * @param jsonObject
     *            参数信息
     * @return 操作结果，0：成功，-1：异常
     */
    public JSONObject addPersonCardNo(JSONObject jsonObject) {
        System.out.println("----addPersonCardNo=" + jsonObject.toString());
        // Add and delete both run through opPersonCardNo and differ only in the opType string
        // passed.
        return opPersonCardNo(jsonObject, "add");
    }

    /**
     * 删除卡号
     *
     * @param jsonObject
     *            参数信息
     * @return 操作结果，0：成功，-1：异常
     */
    public JSONObject delPersonCardNo(JSONObject jsonObject) {
        System.out.println("----delPersonCardNo=" + jsonObject.toString());
        return opPersonCardNo(jsonObject, "del");
    }

    /**
     * 卡号操作
     *
     * @param jsonObject
     *            参数信息
     * @param opType
     *            卡号操作类型：add：添加卡号，del：删除卡号
     * @return 操作结果，0：成功，-1：异常
     */
    public JSONObject opPersonCardNo(JSONObject jsonObject, String opType) {
        // the reply of this request alone: the resource is shared by concurrent requests
        String retStr;
        try {
            // Both values are read with get, which throws on a missing key and leads to -1; empty
            // strings skip the device update but still return 0.
            String personId = jsonObject.get("id").toString();
            String cardNo = jsonObject.get("cardNo").toString();
            if (!"".equals(personId) && !"".equals(cardNo)) {
                //获取下载涉及到的人员信息
                ElePersonInfoBean personInfoBean = eleLevelBiz.getPersonByIds(personId);
                //获取人员相关的设备信息
                List<EleDevice> devList = eleLevelBiz.getDevByPersonLevel(personId);
                for (EleDevice dev : devList) {
                    if (personInfoBean.getPersonList().size() > 0) {
                        elePersonBiz.setPersonToDev(dev, personInfoBean.getPersonList());
                    }
                }
            }
            retStr = "0";
        } catch (Exception e) {
            retStr = "-1";
            logger.error("Exception:", e);
        }
        return retResult(retStr);
    }
}
