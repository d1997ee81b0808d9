package com.zk.ele.biz;

import com.zk.bll.biz.ILevelBiz;
import com.zk.ele.bean.EleBioTemplateBean;
import com.zk.ele.bean.ElePersonInfoBean;
import com.zk.ele.bean.ElePersonOptBean;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleLevel;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>IEleLevelBiz(人员组接口层)描述:</p>
 *
 */
public interface IEleLevelBiz extends ILevelBiz<EleLevel> {

	/**
	 * setPersonLevelToDev(设置人员组到设备)
	 * @param dev 终端设备
	 * @param personBean 人员包装类
	 * @param setLevel
	 */
	public void setPersonLevelToDev(EleDevice dev,ElePersonInfoBean personBean,boolean setLevel);
	/**
	 * immeDelLevelFloor(立即从设备上删除组层，并且执行同步时间段任务)
	 *   description:
	 * @param  levelId
	 * @param  floorIds
	 * @throws
	 * @return void
	 */
	public  void immeDelLevelFloor(String levelId,String floorIds);
	
	
	/**
	 * Removes biometric templates for the persons described by the bean. The sibling
	 * delBioTemplateFromDev takes the same bean type. Several methods in this interface are
	 * overloaded, so check the argument types when calling. setPersonLevelToDev takes either a
	 * device, a person bean and a flag, or a person id string and a bean. setLevelToDev takes
	 * either level rows plus person options, or a collection of person ids. getPersonByIds takes
	 * either an id string and returns one ElePersonInfoBean, or a parameter map and returns a
	 * list. Many methods pass ids as a single String rather than a collection, for example
	 * levelIds, personIds and floorIds. Per its doc, checkAddCard returns false when the
	 * card cannot be added and true when it can. existId names the record to exclude from that
	 * check.
	 */
	public void delPersonBioTemplateFromDev(EleDevice dev,EleBioTemplateBean templateBean);

	/**
	 * <p>
	 *    delBioTemplateFromDev(从设备删除指模板)
	 * </p>
	 * @param  dev
	 * @param  templateBean
	 * @return void
	 */
	public void delBioTemplateFromDev(EleDevice dev,EleBioTemplateBean templateBean);
	/**
	 * searchPersonByDev(从设备根据组名获取人员Pin不添加)
	 *   description:组名获取人员Pin
	 * @param  dev
	 * @throws
	 * @return List<Object>
	 */
	public List<Object> searchPersonByDev(EleDevice dev) throws Exception;

	/**
	 * getLevelPersonCount(获取组人员数量)
	 *   description:
	 * @param  id
	 * @throws
	 * @return Long
	 */
	public Long getLevelPersonCount(Integer id);

	/**
	 * getPersonByIds(根据Id获取所有人员id)
	 *   description:
	 * @param  ids
	 * @throws
	 * @return ElePersonInfoBean
	 */
	public ElePersonInfoBean getPersonByIds(String ids);
	
	/**
	 * getDevByPersonLevel(获取要同步时用到的设备)
	 *   description:
	 * @throws
	 * @return List<EleDevice>
	 */
	public List<EleDevice> getDevByPersonLevel(String personIds);


	/**
     * <p>getDevByLevel(根据人员组获取设备列表)</p>
     * @param  levelIds
     * @return List<EleDevice>
     */
    public List<EleDevice> getDevByLevel(String levelIds);
    
    /**
     * <p>getPersonLevelId(根据人员id获取所属组的id)</p>
     * @param  personIds
     * @return List<Integer>
     */
	public List<Integer> getPersonLevelId(String personIds);
	
	/**
     * <p>getLevelIdsByPersonId(根据人员id获取所属组的id对象)</p>
     * @param  personId
     * @return List<EleLevel>
     */
	public List<EleLevel> getLevelIdsByPersonId(String personId);

	/**
	 * addLevelByParamIds(根据组id和参数获取名称并添加到设备组表中)
	 * @param entityIds
	 * @param levelIds
	 * @param type
	 */
	public void addLevelByParamIds(String entityIds, String levelIds, String type);
	
	/**
	 * setLoseCardToDev(设置挂失卡号到设备)
	 *   description:
	 * @param  dev
	 * @param  cardNos
	 * @throws
	 * @return void
	 */
	public void setLoseCardToDev(EleDevice dev,Collection<String> cardNos);

	/**
	 * delLoseCardFromDev(从设备删除挂失卡)
	 *   description:
	 * @param  dev
	 * @param cardNos
	 * @throws
	 * @return void
	 */
	public void delLoseCardFromDev(EleDevice dev,Collection<String> cardNos);
	
	/**
	 * setLossCardPersonToDev(设置挂失卡用户到设备)
	 *   description:
	 * @param  dev
	 * @param  cardNos
	 * @throws
	 * @return void
	 */
	public void setLossCardPersonToDev(EleDevice dev,List<Object> cardNos);

	/**
	 * getDevLevel(获取项目设备数据)
	 *   description:
	 * @param  levelIds
	 * @throws Exception
	 * @return List<Object[]>
	 * @throws
	 */
	public List<Object[]> getDevLevel(String levelIds) throws Exception;

	/**
	 * setLevelToDev(设置组到设备)
	 *   description:
	 * @param  dev
	 * @param  devLevel
	 * @param  personList
	 * @throws
	 * @return void
	 */
	public void setLevelToDev(EleDevice dev,List<Object[]> devLevel, List<ElePersonOptBean> personList);
	
	/**
	 * delBatchLevel(批量删除人员到设备)
	 *   description:
	 * @param  levelIds
	 * @param  personIds
	 * @throws
	 * @return void
	 */
	public void delBatchLevel(String levelIds,String personIds);
	
	/**
	 * setLevelMap(获取分组设备)
	 *   description:
	 * @param  personList
	 * @return Map<String,Collection<String>>
	 * @throws
	 */
	public Map<String,Collection<String>> setLevelMap(List<ElePersonOptBean> personList);
	
	/**
	 * delPersonLevelFromDev(从终端删除人员)
	 *   description:
	 * @param  dev
	 * @param  levelMap
	 * @param  deleteMap
	 * @throws
	 * @return void
	 */
	public void delPersonLevelFromDev(EleDevice dev,Map<String,Collection<String>> levelMap,Map<String,List<Object>> deleteMap);

	/**
	 * setLevelToDev(设置人员分组到设备)
	 *   description:
	 * @param  dev
	 * @param  personIds
	 * @throws
	 * @return void
	 */
	public void setLevelToDev(EleDevice dev,Collection<String> personIds);

	/**
	 * getPersonByIds(根据Id获取所有人员id)
	 *   description:
	 * @param  paramsMap
	 * @throws
	 * @return List<ElePersonOptBean>
	 */
	public List<ElePersonOptBean> getPersonByIds(Map<String, Object> paramsMap);

	/**
	 * delLevelPersonByIds(删除人员组中人员)
	 *   description:
	 * @param  personIds
	 * @throws
	 * @return void
	 */
	public void delLevelPersonByIds(String personIds);

	/**
	 * delLevelPersonByLevelIds(删除人员组中人员(根据人员组))
	 *   description:
	 * @param  levelIds
	 * @throws
	 * @return void
	 */
	public void delLevelPersonByLevelIds(String levelIds);

	/**
	 * getPersonIdByLevelId(根据组获取人员ID)
	 *   description:
	 * @param  levelIds
	 * @return List<Object>
	 * @throws
	 */
	public List<Object> getPersonIdByLevelId(String levelIds);
	
	
	/**
	 * getDeviceByFloorId(根据楼层获取设备))
	 * @param floorIds 楼层ID
	 */
	public List<EleDevice> getDeviceByFloorId(String floorIds);

	/**
	 * syncTimeSegLevelToDev(从组中同步时间段到设备)
	 *   description:
	 * @param  levelIds
	 * @throws
	 * @return void
	 */
	public void syncTimeSegLevelToDev(String levelIds);
	
	/**
	 * getPersonCount(人员数量)
	 *   description:
	 * @param  status
	 * @param  levelId
	 * @param  personType
	 * @param  deptFilter
	 * @throws
	 * @return List<?>
	 */
	public List<?> getPersonCount(short status,Object levelId,short personType,String deptFilter);
	
	/**
	 * immeDelLevel(立即从设备删除组，并且执行同步时间段任务)
	 *   description:
	 * @param  levelIds
	 * @throws
	 * @return void
	 */
	public void immeDelLevel(String levelIds);
	
	/**
	 * <p>immeAddLevelFloor(立即添加组层到设备)</p>
	 * @param  levelId
	 * @param  floorIds
	 * @param  changeLevel
	 * @return void 
	 */
	public void immeAddLevelFloor(String levelId,String floorIds,boolean changeLevel);

	/**
	 * getLevelFloorCount(获取组层设备数)
	 *   description:
	 * @param  levelId
	 * @throws
	 * @return Long
	 */
	public Long getLevelFloorCount(Integer levelId);
	
	/**
	 * addPersonLevel(添加分组)
	 *   description:
	 * @param  levelIds
	 * @param  personIds
	 * @throws
	 * @return int
	 */
	public int addPersonLevel(String levelIds,String personIds);

	/**
	 * setPersonLevelToDev(设置人员组到设备)
	 *   description:
	 * @param  personIds
	 * @param  personInfo
	 * @throws
	 * @return void
	 */
	public void setPersonLevelToDev(String personIds,ElePersonInfoBean personInfo);

	/**
	 * immeUpdatePersonLevel(更新成员组立即)
	 *   description:
	 * @param  personId
	 * @param  addLevel
	 * @param  removeLevel
	 * @throws
	 * @return int
	 */
	public int immeUpdatePersonLevel(String personId,String addLevel,String removeLevel);

	/**
	 * getGroupFloorCount(获取用户分组层级统计)
	 *   description:
	 * @param  levelId
	 * @param  filterDevice
	 * @throws
	 * @return String
	 */
	public String getGroupFloorCount(Object levelId,String filterDevice);
	
	/**
	 * checkAddCard(验证卡号是否可添加)
	 *   description:
	 * @param  cardNo 卡号
	 * @param  existId 排除的id
	 * @throws
	 * @return Boolean  false:无法添加，true ：可添加
	 */
	public Boolean checkAddCard(String cardNo,String existId);

}
