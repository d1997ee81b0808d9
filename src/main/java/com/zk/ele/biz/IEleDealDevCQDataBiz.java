package com.zk.ele.biz;

import com.zk.bll.bean.DevCQDataBean;

/**
 * Processes data a device returns for C and Q commands. For dealTemplate and dealPersonInfo
 * autoUpload is true for C command data and false for Q command data.
 */
public interface IEleDealDevCQDataBiz {

	/**
	 * dealDataByCData(用于处理C 指令获取时的数据)
	 *   description:
	 * @param  devCQDataBean
	 * @throws Exception
	 * @return void
	 * @throws
	 */
	public void dealDataByCData(DevCQDataBean devCQDataBean) throws Exception;
	
	/**
	 * dealDataByQData(用于处理Q 指令获取时的数据)
	 *   description:
	 * @param  devCQDataBean
	 * @throws Exception
	 * @return void
	 * @throws
	 */
	public void dealDataByQData(DevCQDataBean devCQDataBean) throws Exception;
	
	/**
	 * dealDevOpt(用于处理设备 配置信息)
	 *   description:
	 * @param  devCQDataBean
	 * @throws Exception
	 * @return void
	 * @throws
	 */
	public void dealDevOpt(DevCQDataBean devCQDataBean)throws Exception;
	
	/**
	 * dealTemplate(用于处理 指纹 人脸  个人信息  数据)
	 *   description:
	 * @param  devCQDataBean
	 * @param autoUpload true:C指令  false:Q指令
	 * @throws Exception
	 * @return void
	 * @throws
	 */
	public void dealTemplate(DevCQDataBean devCQDataBean,boolean autoUpload) throws Exception;
	
	
	/**
	 *  dealPersonInfo(用于处理 个人信息 设备 返回标准 个人信息)
	 * @param  devCQDataBean
	 * @param  autoUpload
	 * @throws Exception
	 * @return void
	 * @throws
	 */
	public void dealPersonInfo(DevCQDataBean devCQDataBean,boolean autoUpload) throws Exception;
	
	/**
	 * dealTransaction(用于处理设备上传交易记录)
	 *   description:
	 * @param  devCQDataBean
	 * @throws Exception
	 * @return void
	 * @throws
	 */
	public void dealTransaction(DevCQDataBean devCQDataBean)throws Exception;
	
	
}
