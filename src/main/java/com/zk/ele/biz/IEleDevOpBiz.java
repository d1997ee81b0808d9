package com.zk.ele.biz;

import com.zk.bll.biz.IDevOpBiz;
import com.zk.ele.entity.EleDevice;

import java.util.List;

/**
 * IEleDevOpBiz(终端操作业务接口层) description:
 *
 */
public interface IEleDevOpBiz extends IDevOpBiz<EleDevice> {

	/**
	 * <p>
	 *    operateFloor(层控制)
	 * </p>
	 * @param  device
	 * @param  action
	 * @return int
	 */
	public int operateFloor(EleDevice device, String action);

	/**
	 * <p>
	 *    updateFirmVer(更新固件版本)
	 * </p>
	 * @param  device
	 * @param  params
	 * @return int
	 */
	public int updateFirmVer(EleDevice device, int... params);

	/**
	 * <p>
	 *    getOptFromDev(获取终端配置)
	 * </p>
	 * @param  device
	 * @param  params
	 * @return int
	 */
	public int getOptFromDev(EleDevice device, int... params);

	/**
	 * <p>
	 *    getUserFromDev(从终端获取人员)
	 * </p>
	 * @param  dev
	 * @return int
	 */
	public int getUserFromDev(EleDevice dev, boolean operate);

	/**
	 * <p>
	 *    getFPTemplateFromDev(从终端获取指纹模板)
	 * </p>
	 * @param  dev
	 * @return int
	 */
	public int getFPTemplateFromDev(EleDevice dev, boolean operate);

	/**
	 * <p>
	 *    getTimeSegFromDev(从终端获取时间段)
	 * </p>
	 * @param  dev
	 * @return int
	 */
	public int getTimeSegFromDev(EleDevice dev);

	/**
	 * <p>
	 *    getAuthFromDev(从终端获取权限)
	 * </p>
	 * @param  dev
	 * @return int
	 */
	public int getAuthFromDev(EleDevice dev);

	/**
	 * <p>
	 *    getPersonFaceFromDev(从终端获取人脸信息)
	 * </p>
	 * @param  dev
	 * @return int
	 */
	public int getPersonFaceFromDev(EleDevice dev);

	/**
	 * <p>
	 *    clearAllDataFromDev(清空终端所有数据)
	 * </p>
	 * @param  dev
	 * @return void
	 * @throws Exception
	 */
	public void clearAllDataFromDev(EleDevice dev) throws Exception;

	/**
	 * <p>
	 *    syncDataToDev(数据同步到终端)
	 * </p>
	 * @param  dev
	 * @param  strTable 1、人员信息  3、指纹模板  4、人员卡号  5、门禁时间段  6、节假日  14、联动  15、挂失卡  17、人脸模块  18、授权 19、授权组织  20、注册信息
	 * @return void
	 * @throws Exception
	 */
	public void syncDataToDev(EleDevice dev, String[] strTable)
			throws Exception;

	/**
	 * <p>
	 *    getTableDataCountFromDev(从终端获取数据数量)
	 * </p>
	 * @param  device
	 * @param  strTable
	 * @return int
	 */
	public int getTableDataCountFromDev(EleDevice device, String strTable);

	/**
	 * <p>
	 *    updateRs485Addr(修改终端RS-485地址)
	 * </p>
	 * @param  device
	 * @param  rs485
	 * @return boolean
	 */
	public boolean updateRs485Addr(EleDevice device, short rs485);

	/**
	 * <p>
	 * getOptFromDev(获取终端到服务器 - 配置)
	 * </p>
	 *
	 * @param devices
	 * @param devSnsMsg
	 * @return String
	 * @throws Exception
	 */
	public String getOptFromDev(List<EleDevice> devices, StringBuffer devSnsMsg)
			throws Exception;
}
