package com.zk.ele.biz;

import com.zk.bll.biz.IPersonBiz;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.ElePerson;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

/**
 * <p>IElePersonBiz(人员接口 )描述:</p>
 *
 */
public interface IElePersonBiz  extends  IPersonBiz<ElePerson> {

	/**
	 * insertPersonRecord(插入个人信息数据)
	 *   description:
	 * @param  maps
	 * @param  specialDevSn
	 * @param  cmdId
	 * @param  personNameRef
	 * @param  personCardNo
	 * @param  isIssuedCard
	 * @return JSONObject
	 * @throws
	 */
	public JSONObject insertPersonRecord(Map<String, Map<String, String>> maps,String specialDevSn,int cmdId,Map<String, PersPerson> personNameRef,Map<String, PersCard> personCardNo, Map<String, PersCard> isIssuedCard);

	/**
	 * buildPersonData(构建个人数据)
	 *   description:
	 * @param  maps
	 * @return List<PersPerson>
	 * @throws
	 */
	public List<PersPerson> buildPersonData(Map<String, Map<String, String>> maps);

	/**
	 * updatePersPerson(更新个人，并且复制到设备)
	 *   description:
	 * @param  maps
	 * @param  personMap
	 * @throws
	 * @return void
	 */
	public void updatePersPerson(Map<String, Map<String, String>> maps,Map<String, PersPerson> personMap);
	
	/**
	 * buildElePersonData(根据个人数据填充设备个人信息)
	 *   description:
	 * @param  maps
	 * @param  personMap
	 * @throws
	 * @return List<ElePerson>
	 */
	public List<ElePerson> buildElePersonData(Map<String, Map<String, String>> maps,Map<String, PersPerson> personMap);

	/**
	 * updateElePerson(更新设备个人数据并下发到设备)
	 *   description:
	 * @param  maps
	 * @param  personMap
	 * @throws
	 * @return void
	 */
	public void updateElePerson(Map<String, Map<String, String>> maps,Map<String, PersPerson> personMap);

	/**
	 * issuedCard(发卡)
	 *   description:
	 * @param  personId
	 * @throws
	 * @return void
	 */
	public void issuedCard(String personId);

	/**
	 * setPersonToDev(设置人员到设备)
	 *   description:
	 * @param  dev
	 * @param  devPersonParams
	 * @throws
	 * @return void
	 */
	public void setPersonToDev(EleDevice dev,List<ElePersonOptBean> devPersonParams);

	/**
	 * getPersonPinAndPersonIdByParam(根据参数获取人员ID也人员Pin并且转换人员ID)
	 *   description:
	 * @param  paramHql
	 * @param  paramList
	 * @throws
	 * @return List<Object[]>
	 */
	public List<Object[]> getPersonPinAndPersonIdByParam(String paramHql, List<Object> paramList);

	/**
	 * getIdByPersPersonId(根据人员对象ID获取人员id)
	 *   description:
	 * @param  personId
	 * @throws
	 * @return List<Integer>
	 */
	public List<Integer> getIdByPersPersonId(String personId);
	
   /**
     * <p>editElePerson(编辑设备人员)</p>
     * @param  person
     * @param  personId 人员ID
     * @return void
     */
    public void editElePerson(ElePerson person,String personId);
    
	/**
	 * getEleLevelIdByElePersonId(根据人员ID获取人员分组中ID)
	 *   description:
	 * @param  personId
	 * @throws
	 * @return List<Integer>
	 */
	public List<Integer> getEleLevelIdByElePersonId(String personId);

	/**
	 * copyPersPersonToEle(复制人员对象到设备人员对象)
	 *   description:
	 * @throws
	 * @return void
	 */
	public void copyPersPersonToEle();
}
