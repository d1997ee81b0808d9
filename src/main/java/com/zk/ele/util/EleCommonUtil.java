/*
 * Static helpers that split comma-separated text into lists, pack long value lists into
 * comma-joined batches, and read or write the "ele.deviceMode" property. setEleDeviceMode writes
 * the same key that isAllowSendCmd compares with the online mode.
 */
package com.zk.ele.util;

import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 公共工具类。
 * 此处提供一些特殊的业务逻辑方法
 */
public class EleCommonUtil {
	/**
	 * Integer.parseInt does not trim, so "1, 2" fails on " 2". An empty string fails too, because
	 * split yields one empty element.
	 */
	public static List<Integer> stringToList(String idString){
		String[] idArray=idString.split(",");
		return toList(idArray);
	}  
	
	public static List<Integer> toList(String[] idArray){
		List<Integer> idList=new ArrayList<Integer>();
		for(String id:idArray){
			idList.add(Integer.parseInt(id));
		}
		return idList;
	}  
	public static List<String>  strToList(String idString){
		String[] idArray=idString.split(",");
		return list(idArray);
	} 
	
	public static List<String> list(String[] idArray){
		List<String> idList=new ArrayList<String>();
		for(String id:idArray){
			idList.add(id);
		}
		return idList;
	}
		
	/**
	 * Each value is wrapped in the optional first split argument and joined with commas. A batch
	 * closes when i reaches a nonzero multiple of 800, so the first batch holds 801 values and
	 * later ones 800; for example, 1700 values give batches of 801, 800 and 99. An empty input
	 * gives an empty list.
	 */
	public static List<String> getPersonPropertyList(List<?> personPropertyList, String... split){
		String strSplit="";
		if(Validator.isNotNull(split) && split.length>0){
			strSplit=split[0];
		}
		List<String> retPropertyList=new ArrayList<String>();
		StringBuffer retPropertyBuffer=new StringBuffer();
		for(int i=0;i<personPropertyList.size();i++){
			String personProperty=personPropertyList.get(i).toString();
			if(i>0 && i%800==0){
				retPropertyBuffer.append(strSplit).append(personProperty).append(strSplit).append(",");
				retPropertyList.add(retPropertyBuffer.length()>0?retPropertyBuffer.substring(0, retPropertyBuffer.length()-1):"");
				retPropertyBuffer=new StringBuffer();
			}else{
				retPropertyBuffer.append(strSplit).append(personProperty).append(strSplit).append(",");
			}
			if(i==personPropertyList.size()-1 && retPropertyBuffer.length()>0){
				retPropertyList.add(retPropertyBuffer.substring(0, retPropertyBuffer.length()-1));
			}
		}
		return retPropertyList;
	}
	
	/**
	 * 当前配置是否允许下发设备操作命令。
	 * @return true - 允许；false - 禁止。
	 */
	public static boolean isAllowSendCmd(){
		boolean ret = false;
		Properties appConfig = PropertiesUtil.getProperties();
		String deviceMode = appConfig.getProperty("ele.deviceMode", EleConstUtil.DEV_MODE_ONLINE+"");
		if(deviceMode.equals(String.valueOf(EleConstUtil.DEV_MODE_ONLINE))){
			ret = true;
		}
		return ret;
	}
	
	public static void setEleDeviceMode(int type){
		PropertiesUtil.setProperty("ele.deviceMode", String.valueOf(type));
	}
}
