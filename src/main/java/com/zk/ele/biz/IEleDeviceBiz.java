package com.zk.ele.biz;

import com.zk.bll.bean.DevCQDataBean;
import com.zk.bll.biz.IDeviceBiz;
import com.zk.ele.entity.EleDevice;

import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONObject;

/**
 * Elevator device business over IDeviceBiz<EleDevice>. Lookups by serial number (getDevBySN) and
 * by level (getDevByLevel) sit next to the generic CRUD inherited from IDeviceBiz.
 */
public interface IEleDeviceBiz extends IDeviceBiz<EleDevice> {
	/**
	 * Takes the device data as a Jettison JSONObject and returns a String. It may throw, so
	 * callers must handle Exception.
	 */
	public String updateDevInfo(JSONObject jsonDev) throws Exception;

	/**
	 * <p>getDevBySN(通过SN获取设备 )描述:</p>
	 *
	 * @param sn 设备编号
	 * @return EleDevice 终端设备
	 * @throws Exception
	 */
	public  EleDevice getDevBySN(String sn) throws Exception;

	/**
	 * findAll(查询所有的设备，用户id集)
	 *   description:
	 * @param hql
	 * @throws Exception
	 * @return List<EleDevice>
	 * @throws
	 */
	public List<EleDevice> findAll(String hql) throws Exception;

	/**
	 * <p>addDevOpt(添加到设备--对象和参數設置即修改时)</p>
	 * @param  jo
	 * @param  updateDev(要修改设备)
	 * @return void
	 * @throws Exception
	 */
	public void addDevOpt(JSONObject jo,EleDevice updateDev) throws Exception;

	/**
	 * getDevFloorTree(获取设备楼层树)
	 *   description:
	 * @param  checkFloorMap
	 * @param  checkDevState 是否只获取有效设备,true:是
	 * @throws Exception
	 * @return JSONObject
	 * @throws
	 */
	public JSONObject getDevFloorTree(Map<String, String> checkFloorMap,
			boolean checkDevState) throws Exception;

	/**
	 * <p>updateDevOption(根据参数设置状态 使终端同步配置)</p>
	 * @param  oper 设置参数
	 * @return boolean 设置状态
	 */
	public boolean updateDevOption(DevCQDataBean oper);

	/**
	 * Selects the devices the user may see that lack one of the triggers, given as parallel lists
	 * of trigger numbers and names. Having no modifier, it is still public, like every interface
	 * method.
	 */
	List<EleDevice> filterDevByAuthAndTrigger(List<Integer> triggerNoList,
			List<String> triggerNameList);

	// 删除设备所相关的其他表中数据
	public void delDevHandle(String ids) throws Exception;
	
	/**
	 * getBeforeLicensedCount(获取注册之前数量)
	 *   description:
	 * @throws
	 * @return int
	 */
	public int getBeforeLicensedCount();
	
	/**
	 * initDevEventVerify(初始化设备事件处理)
	 *   description:
	 * @throws Exception
	 * @throws
	 * @return void
	 */
	public void initDevEventVerify() throws Exception;

	/**
	 * setFloorsLockDelay(设置层锁延时)
	 *   description:
	 * @param  floorIds
	 * @param  delaySec
	 * @throws
	 * @return void
	 */
	public void setFloorsLockDelay(String floorIds, short delaySec);
	
	/**
	 * getEleDevCount(获取设备总数)
	 *   description:
	 * @throws
	 * @return int
	 */
	public int getEleDevCount();
	
	/**
     * <p>getAllFwVersion(获取所有设备固件版本)</p>
     * @return List<String>
     */
    public List<String> getAllFwVersion();
    
    /**
	 * isComAddressExist(判断是否存在通讯地址)
	 *   description:
	 * @param  deviceMode
	 * @param  comAddress
	 * @param id
	 * @throws
	 * @return boolean
	 */
	public boolean isComAddressExist(short deviceMode,short comAddress,int id);


    /**
     * <p>getDevByLevel(根据人员组获取设备列表)</p>
     * @param  levelId
     * @return List<EleDevice>
     */
    public List<EleDevice> getDevByLevel(String levelId);

	/**
	 * Lists device serial numbers as strings. This is the key that getDevBySN takes.
	 */
	List<String> getDevSn();

	/**
	 * getAreaIdByParentIsNull(获取没有上级的区域)
	 *   description:
	 * @throws
	 * @return List<?>
	 */
	public List<?> getAreaIdByParentIsNull();

	/**
	 * updateMThreshold(修改识别阀值)
	 *   description:
	 * @param  dev
	 * @param mThreshold
	 * @throws
	 * @return void
	 */
	public void updateMThreshold(EleDevice dev, String mThreshold);

	/**
	 * checkDevNoSupportMultiCard(校验设备是否不支持多卡)
	 *   description:
	 * @throws
	 * @return boolean
	 */
	public boolean checkDevNoSupportMultiCard();


}
