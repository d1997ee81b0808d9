package com.zk.ele.biz;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.ele.bean.EleBioTemplateBean;
import com.zk.ele.bean.EleLevelOptBean;
import com.zk.ele.entity.EleDevice;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Command layer that pushes data to, deletes data from, or reads data from one EleDevice. Every
 * method takes the target device first. Deletes come in two forms: a plain collection of pins or
 * card numbers (delFPTemplateFromDev, delFaceTemplateFromDev, delCardNoFromDev), and a collection
 * of string maps (delPersonFPTemplateFromDev, delPersonFaceTemplateFromDev,
 * delPersonCardNoFromDev). Loss cards are set and removed in matching pairs: setLoseCardToDev and
 * delLoseCardFromDev. The read and control calls return an int, and implementations define its
 * meaning. These are getTableDataFromDev, ctrlDev, getOptFromDev, getTableDataCountFromDev and
 * updateFirmVer. updateRs485Addr returns a boolean. The address is passed as a short.
 */
public interface IEleDevCmdBiz extends IDevCmdBiz {

	/**
	 * <p>setDefWGFmtToDev(设置默认韦根)</p>
	 * @param  device
	 * @param  wgOptColl
	 * @return void
	 */
	public abstract void setDefWGFmtToDev(EleDevice device,
			Collection<Map<String, Object>> wgOptColl);

	/**
	 * <p>setFloorOptToDev(设置层配置参数)</p>
	 * @param  device
	 * @param  floorOptColl
	 * @return void
	 */
	public abstract void setFloorOptToDev(EleDevice device,
			Collection<Map<String, Object>> floorOptColl);

	/**
	 * <p>setPersonFPTemplateToDev(设置人员指纹模板)</p>
	 * @param  dev
	 * @param  templates
	 * @return void
	 */
	public abstract void setPersonFPTemplateToDev(EleDevice dev,
			List<EleBioTemplateBean> templates);

	/**
	 * <p>setPersonCardNoToDev(设置人员卡号)</p>
	 * @param  device
	 * @param  cardOptColl
	 * @return void
	 */
	public abstract void setPersonCardNoToDev(EleDevice device,
			Collection<Map<String, String>> cardOptColl);

	 
	/**
	 * <p>setPersonFaceTemplateToDev(设置人员人脸模板)</p>
	 * @param  dev
	 * @param  templateOptColl
	 * @return void
	 */
	public abstract void setPersonFaceTemplateToDev(EleDevice dev,
			Collection<Map<String,Object>> templateOptColl);

	/**
	 * <p>setLevelToDev(设置组到设备)</p>
	 * @param  device
	 * @param  levelOptList
	 * @return void
	 */
	public abstract void setLevelToDev(EleDevice device,
			List<EleLevelOptBean> levelOptList);

	/**
	 * <p>delLevelFromDev(从设备删除组)</p>
	 * @param  device
	 * @param  levelColl
	 * @return void
	 */
	public abstract void delLevelFromDev(EleDevice device,
			Collection<String> levelColl);

	/**
	 * <p>clearDataByTableFromDev(根据数据表数据从设备删除)</p>
	 * @param  device
	 * @param  tablename
	 * @return void
	 */
	public abstract void clearDataByTableFromDev(EleDevice device,
			String tablename);

	/**
	 * <p>getTableDataFromDev(从设备获取表数据)</p>
	 * @param  device
	 * @param  tablename
	 * @param  isGetNewLog
	 * @param  isImme
	 * @return int
	 */
	public abstract int getTableDataFromDev(EleDevice device, String tablename,boolean isGetNewLog,boolean isImme);

	/**
	 * <p>setReaderOptToDev(设置读头配置参数)</p>
	 * @param  device
	 * @param  readerOptColl
	 * @return void
	 */
	public abstract void setReaderOptToDev(EleDevice device,
			Collection<Map<String, Object>> readerOptColl);
	
	/**
	 * ctrlDev(控制设备)
	 *   description:
	 * @param  dev
	 * @param  action
	 * @return int
	 * @throws
	 */
	public int ctrlDev(EleDevice dev, String action);

	/**
	 * setLoseCardToDev(设置挂失卡到设备)
	 *   description:
	 * @param  dev
	 * @param cardNo
	 * @throws
	 * @return void
	 */
	public void setLoseCardToDev(EleDevice dev,Collection<String> cardNo);
	
	/**
	 * delLoseCardFromDev(从设备中删除挂失卡)
	 *   description:
	 * @param  dev
	 * @param cardNo
	 * @throws
	 * @return void
	 */
	public void delLoseCardFromDev(EleDevice dev,Collection<String> cardNo);
	
	/**
	 * delPersonFPTemplateFromDev(删除从设备指纹)
	 *   description:
	 * @param  device
	 * @param listMap
	 */
	public void delPersonFPTemplateFromDev(EleDevice device,
			Collection<Map<String, String>> listMap);
	/**
	 * delFPTemplateFromDev(删除从设备指纹模板)
	 *   description:
	 * @param  dev
	 * @param pins
	 * @throws
	 * @return void
	 */
	public void delFPTemplateFromDev(EleDevice dev,Collection<String> pins);
	/**
	 * delFaceTemplateFromDev(删除从设备人脸模板)
	 *   description:
	 * @param  dev
	 * @param personPins
	 * @throws
	 * @return void
	 */
	public void delFaceTemplateFromDev(EleDevice dev,Collection<String> personPins);
	/**
	 * delPersonFaceTemplateFromDev(删除识别模版从设备)
	 *   description:
	 * @param  device
	 * @param maplist
	 */
	public void delPersonFaceTemplateFromDev(EleDevice device,
			Collection<Map<String, String>> maplist);

	/**
	 * delPersonFromDev(删除个人从设备)
	 *   description:
	 * @param  dev
	 * @param pins
	 * @throws
	 * @return void
	 */
	public void delPersonFromDev(EleDevice dev, Collection<String> pins);
	/**
	 * delCardNoFromDev(删除设备中卡号)
	 *   description:
	 * @param  dev
	 * @param pins
	 * @throws
	 * @return void
	 */
	public void delCardNoFromDev(EleDevice dev, Collection<String> pins);
	/**
	 * delPersonCardNoFromDev(删除个人卡号从设备)
	 *   description:
	 * @param  dev
	 * @param cardNos
	 * @throws
	 * @return void
	 */
	public void delPersonCardNoFromDev(EleDevice dev,
			Collection<Map<String, String>> cardNos);

	/**
	 * getOptFromDev(从设备获取配置参数)
	 *   description:
	 * @param  dev
	 * @param  params
	 * @return int
	 * @throws
	 */
	public int getOptFromDev(EleDevice dev,int... params);

	/**
	 * updateRs485Addr(修改RS485/232地址)
	 *   description:
	 * @param  device
	 * @param addr
	 * @return boolean
	 * @throws
	 */
	public boolean updateRs485Addr(EleDevice device, short addr);

	/**
	 * Declared without modifiers, but as an interface member it is still public abstract. The
	 * params are varargs, so a call with no extra arguments reaches the implementation as an empty
	 * array. The same signature appears in IEleDevOpBiz.
	 */
	int updateFirmVer(EleDevice device,int... params); 

	/**
	 * getTableDataCountFromDev(获取表数据数量从设备)
	 *   description:
	 * @param  device
	 * @param strTable
	 * @throws
	 * @return int
	 */
	public int getTableDataCountFromDev(EleDevice device,String strTable);

}
