package com.zk.ele.redis;

import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleGLinkOutInfo;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.redis.impl.EleGlobalLinkageStore;

/**
 * 全局联动Redis接口类
 */
public interface IEleGlobalLinkageStore  {
	/**
	 * 联动链是否尚未加载到redis
	 * @return
	 */
	public boolean notLoadGlink();
	/**
	 *  加载所有联动链到redis
	 */
	public void loadGlink();
	/**
	 * 查询给定联动编号的联动链是否存在
	 * @param linkIdKey 联动编号
	 * @return
	 */	
	public boolean existGlink(String linkIdKey);
	/**
	 * 查询当前触发门禁主机编号，输入/输出编号的所有联动链接集合是否存在
	 * @param eventPointId
	 * @param inputType
	 * @param eventNo adms定义的事件类型
	 * @return
	 */
	public boolean linkIsNotEmpty(Integer eventPointId, String inputType, Integer eventNo);
	/**
	 * 查询当前触发门禁主机编号，输入/输出编号的联动
	 * @param eventPointId
	 * @param inputType
	 * @param eventNo
	 * @return
     */
	public EleGlobalLinkageStore.EleGlink getEleGlink(Integer eventPointId, String inputType, Integer eventNo);
	/**
	 * 查询当前触发门禁主机编号，输入/输出编号，联动对象决定的联动链
	 * @param eventPointId
	 * @param inputType
	 * @param eventNo
	 * @param gLinkageId
	 * @return
	 */
	public EleGlobalLinkageStore.EleGlink getEleGlink(Integer eventPointId, String inputType, Integer eventNo, Integer gLinkageId);
	
	/**
	 * 查询给定联动编号的联动数据
	 * @param linkIdKey 联动编号
	 * @return  EleGlobalLinkage 联动实体
	 */
	public EleGlobalLinkage getGLinkage(String linkIdKey);

	/**
	 * 根据联动对象类型和对象id获取影响范围
	 * @param linkId
	 * @return
	 */
	public EleGLinkOutInfo getGLinkOutInfo(Integer linkId);
	/**
	 * 将某联动链撤销
	 */
	public void unloadGLink(Integer id);

	/**
	 * 根据删除门禁主机设备
	 * @param dev
	 */
	public void delLink(EleDevice dev);

	/**
	 * 根据删除楼层
	 * @param floor
	 */
	public void delLink(EleFloor floor);
}
