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
	public int getUserFromDev(EleDevice dev, boolean isGetNewRecord);

	/**
	 * <p>
	 *    getFPTemplateFromDev(从终端获取指纹模板)
	 * </p>
	 * @param  dev
	 * @return int
	 */
	public int getFPTemplateFromDev(EleDevice dev, boolean isGetNewRecord);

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
	 * @param  optArray eleLevel、timeZoneAndHoliday、floorOpt、readerOpt、wiegandFmt
	 * @return void
	 * @throws Exception
	 */
	public void syncDataToDev(EleDevice dev, String[] optArray)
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
	 * @param failedDev
	 * @return String
	 * @throws Exception
	 */
	public String getOptFromDev(List<EleDevice> devices, StringBuffer failedDev)
			throws Exception;
}
