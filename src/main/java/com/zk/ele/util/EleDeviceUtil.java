/*
 * Static helpers that turn a device's reported info JSON into the entity lists stored when the
 * device is added: options, verify modes, floors, auxiliary inputs, events and a reader. They also
 * decode hex bit fields, build the JSON device/floor tree for a checkbox UI, build localized rule
 * summary rows, parse device search output and place an uploaded firmware file. Capability and
 * connection checks read cached JSON through EleRedisHandle, EleRedisUtil, Redis or
 * EleMonitorUtil. The class holds no mutable state, only a logger and constants. The add* builders
 * mostly log errors and return whatever they built so far.
 */
package com.zk.ele.util;

import com.zk.bll.bean.DevRTStateBean;
import com.zk.common.util.ConstUtil;
import com.zk.common.util.PageUtil;
import com.zk.common.util.Redis;
import com.zk.common.util.Validator;
import com.zk.ele.entity.EleAuxIn;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleDeviceEvent;
import com.zk.ele.entity.EleDeviceOption;
import com.zk.ele.entity.EleDeviceVerifyMode;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleReader;
import com.zk.ele.entity.EleTimeSeg;
import com.zk.pers.entity.PersWiegandFmt;
import com.zk.pers.util.PersConstUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class EleDeviceUtil {
	
	private static final Logger logger = Logger.getLogger(EleDeviceUtil.class);
	
	/**
	 * Verify mode numbers that addReader uses as its defaults: ONLY_CARD normally, CARD_OR_FP for
	 * networked devices that are not RF-only.
	 */
	private static final short ONLY_CARD = 4;
	private static final short CARD_OR_FP = 6;
	/**
	 * Id of the time segment given to new floors as their active segment, and used by
	 * buildFloorOpt when a floor has none.
	 */
	private static final Integer DEFAULT_TIMESEG = 1;
	/**
	 * Fixed target file name, so each upload for the same file type and user overwrites the
	 * previous one.
	 */
	private static final String DEV_UPGRADEFIRMWARE_FILENAME = "emfw.cfg";
	public static final String DEV_DEFAULT_FWVERSION="AC Ver 7.0.0 Jul 1 2013";
	
	/**
	 * Each key of optJson becomes one option bound to device, in the JSON's key order. Keys whose
	 * value Validator treats as null are skipped. Type is 1 for communication keys, 2 for function
	 * keys, and left unset otherwise.
	 */
	public static List<EleDeviceOption> getDevOptList(JSONObject optJson,EleDevice device) throws Exception
	{
		Iterator<?> optKeys  = optJson.keys();
		List<EleDeviceOption> eleDevOptList = new ArrayList<EleDeviceOption>();
		EleDeviceOption eleDevOpt = null;
		while (optKeys.hasNext()) 
		{
  		  eleDevOpt = new EleDeviceOption();
  		  String optName = (String)optKeys.next();
		  // The key comes from keys(), so getString finds it, but it still converts a non-string
		  // value to its string form.
		  String optValue = optJson.getString(optName);
		  if(Validator.isNull(optValue))
		  {
			 continue;
		  }
		  eleDevOpt.setDevice(device);  	
		  eleDevOpt.setName(optName);
  	      eleDevOpt.setValue(optValue);
  	      
  	      if(EleConstUtil.DEV_COMM_KEY_PARAM_LIST.contains(optName))
  	      {
  	    	eleDevOpt.setType((short)1); 
  	      }
  	      else if(EleConstUtil.DEV_FUN_KEY_PARAM_LIST.contains(optName))
  	      {
  	    	eleDevOpt.setType((short)2); 
  	      }
  	      eleDevOptList.add(eleDevOpt);
		}
        return eleDevOptList;
	}
	
	/**
	 * True only when the cached extended options hold optName with a value equal to the string
	 * form of EleConstUtil.ENABLE. Any failure during the lookup is logged and gives false,
	 * including a null cached object, because has() then throws.
	 */
	public static boolean isSupportFun(String sn,String optName)
	{
	    boolean ret = false;
		try
		{
		    JSONObject devOptJson = EleRedisHandle.getDevExtendOption(sn);
		      ret = (devOptJson.has(optName) && devOptJson.getString(optName).equals(EleConstUtil.ENABLE.toString())) ? true : ret;
		}
		catch(Exception e)
		{
			logger.error("Exception:", e);
		}
		return ret;		
	}
	
	/**
	 * Same test as the serial-number overload, applied directly to a JSON the caller already has,
	 * such as the info a device reported.
	 */
	public static boolean isSupportFun(JSONObject devInfo,String optName)
	{
	    boolean ret = false;
		try
		{
			ret = (devInfo.has(optName) && devInfo.getString(optName).equals(EleConstUtil.ENABLE.toString())) ? true : ret;
		}
		catch(Exception e)
		{
			logger.error("Exception:", e);
		}
		return ret;		
	}
	
	/**
	 * Returns the cached option value as a string, or "0" when the key is absent. Only
	 * JSONException is caught here.
	 */
	public static String getOptVal(String sn,String optName)
	{
	    String ret = String.valueOf(0);
		try
		{
		  JSONObject devOptJson = EleRedisHandle.getDevExtendOption(sn);
		  ret = (devOptJson.has(optName)) ?  String.valueOf(devOptJson.get(optName)) : ret;
		}
		catch(JSONException e)
		{
			logger.error("JSONException:", e);
		}
		return ret;		
	}
	/**
	 * Default level for an event number: 2 for listed alarm events, 1 for 20 through 99 except 28,
	 * else 0. For example, 50 gives 1 and 28 gives 0 unless it is an alarm event.
	 */
	public static short getDefaultEventTypeById(int eventNo)
	{
		short level = 0;
		if(EleConstUtil.ALARM_EVENT.contains(eventNo))
		{
			level = 2;
		}
		else if(eventNo >= 20 && eventNo < 100 && eventNo != 28)
		{
			level = 1;
		}
		return level;
	}
	
	
/**
 * Expands a hex string byte by byte into bit characters, least significant bit of each byte first.
 * So index i of the result is bit i of the little-endian bit field. For "03", byte 0x03 is
 * "00000011", reversed to "11000000", so positions 0 and 1 are '1'. With an odd length the last
 * digit is skipped and the unused tail keeps '\0' chars.
 */
public static char[] getBinary(String hexStr){
    	
    	char[] binaryArray = new char[hexStr.length()*4];//8二进制位对应两个16进制位
    	int length = 2;
    	int count = hexStr.length()/length;//多少个十六进制位
    	int index = 0 ;
        for(int i=0;i<count;i++){
    		
    		 String tempHexStr = hexStr.substring(i*length, (i+1)*length);//第i个子串
    		 
    		 // Each two-digit chunk is at most 0xFF, so the 8 low bits returned here hold the
    		 // whole byte.
    		 String ret = toFullBinaryString(Long.parseLong(tempHexStr,16));//第i个子串对应的二进制表示 长度为8
    		 
    		 char[] tempCharArray = ret.toCharArray();
    		 
    		 // 转换的时候都需要反转
    		 for(int j=tempCharArray.length-1;j>=0;j--)
    		 {
    			 binaryArray[index] = tempCharArray[j];
    			
    			 index ++ ;
    		 }
    	}
    	
    	return binaryArray;

    }

    /**
     * Formats only the low 8 bits of num, most significant first, zero-padded; higher bits are
     * dropped. For example, 5 gives "00000101".
     */
    public static String toFullBinaryString(long num) {
        char[] chs = new char[8];
        for(int i = 0; i < 8; i++) {
            chs[7 - i] = (char)((num >> i & 1) + '0');
        }
        return new String(chs);
    }
    
    /**
     * With a VerifyStyles hex mask, every set bit i that VERIFY_MODE knows becomes mode i. Without
     * one, the fixed legacy mode list is used, plus the fingerprint modes unless the device
     * reports ~IsOnlyRFMachine enabled. An error is logged and the modes built so far are
     * returned.
     */
    public static List<EleDeviceVerifyMode> addVerifyMode(JSONObject devInfo,EleDevice device)
    {
    	List<EleDeviceVerifyMode> verifyModeList = new ArrayList<EleDeviceVerifyMode>();
    	
    	try {
    		String verifyModeHex = devInfo.has("VerifyStyles") ? devInfo.getString("VerifyStyles") : null;
    		if(verifyModeHex != null  && !"".equals(verifyModeHex))
    		{
    			 // Bit order follows getBinary, so character index i is the verify mode number
    			 // itself.
    			 char[] binaryArray =  getBinary(verifyModeHex);
    			 
    			 for(int i = 0 ; i< binaryArray.length; i ++)
    			 {
    				 if(binaryArray[i] == '1' && EleConstUtil.VERIFY_MODE.containsKey(i))
    				 {
    					 String name = EleConstUtil.VERIFY_MODE.get(i);
    					 EleDeviceVerifyMode verifyMode  = new EleDeviceVerifyMode(Short.valueOf((short)i), name == "" ? ConstUtil.VERIFY_MODE_UNDEFINED : name, device);
    					 verifyModeList.add(verifyMode);
    				 }
    			 }
    		}
    		else
    		{
    			 
    			List<Integer> tempList = new ArrayList<Integer>();
    			tempList.addAll(EleConstUtil.OLD_VERIFY_MODE);
    			if(!isSupportFun(devInfo, "~IsOnlyRFMachine"))
    			{
    				tempList.addAll(EleConstUtil.OLD_FP_VERIFY_MODE);
    			}
    			
    			for(Integer mode:tempList)
    			{
    				if(EleConstUtil.VERIFY_MODE.containsKey(mode))
    				{
    					 String name = EleConstUtil.VERIFY_MODE.get(mode);
    					 EleDeviceVerifyMode verifyMode  = new EleDeviceVerifyMode(Short.valueOf(mode.shortValue()), name == "" ? ConstUtil.VERIFY_MODE_UNDEFINED : name, device);
    					 verifyModeList.add(verifyMode);
    				}
    			}
    		}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
    	
    	return verifyModeList;
    }
    
    /**
	 * 将从机返回的多锁信息转成二进制并分别插入不同数组字段中
	 * @param hexStrValue	十六进制数据
	 * @param lockCount		锁个数
	 * @param bitConvert	每个锁所占的二进制位
	 * @param reverse		是否倒序读取二进制数
	 */
	public static String getBinary(String hexStrValue, int lockCount, int bitConvert, boolean reverse)
	{
		String swappedHex = "";
		long intValue = 0;
		if (reverse)
		{
			// Number of hex digits covering all lock fields. Only these leading digits are read,
			// swapped two at a time to undo little-endian byte order. The input must be at least
			// this long, or substring throws.
			int validLetterLen = (bitConvert * lockCount) / 4;
			for (int i = 0; i < (validLetterLen / 2); i++)
			{
				swappedHex += hexStrValue.substring(validLetterLen - (i + 1) * 2, validLetterLen - i * 2);
			}
			intValue = Long.parseLong(swappedHex, 16);
		}
		else
		{
			intValue = Long.parseLong(hexStrValue, 16);
		}
		
		String ret = "";//用于存储转换后的十进制字符串
		long mask = 0;
		// mask ends up as bitConvert one-bits, e.g. 4 gives 15.
		for (int i=0; i<bitConvert; i++)
		{
			// Math.pow returns a double; the compound assignment narrows the sum back to long.
			mask += Math.pow(2, i);
		}
		
		// Field i sits bitConvert*i bits up from the low end, so the output lists lock 0 first.
		for (int i = 0; i < lockCount; i++)
		{
			if("".equals(ret))
			{
				ret += (intValue & mask);
			}
			else
			{
				ret += ("," + ((intValue >> (bitConvert * i)) & mask));
			}
		}
		
		return ret;
	}
	
	/**
	 * 检验ip地址是否有效
	 * @param 	ipAddress	ip地址
	 */
	
	public static String checkIPAddress(String ipAddress)
	{
		try
		{
			// split takes a regex, so the dot must be escaped.
			String[] ip = ipAddress.split("\\.");
			return String.format("%s.%s.%s.%s", Integer.parseInt(ip[0]), Integer.parseInt(ip[1]), Integer.parseInt(ip[2]), Integer.parseInt(ip[3]));
		}
		catch (Exception e)
		{
			return ipAddress;
		}
	}
	
	/**
	 * floorList rows are [floorId, name, deviceId] and devList rows are [deviceId, name, key for
	 * the monitor state]. Floors are grouped by runs of equal device id, so rows must arrive
	 * grouped by device. A later run for the same device replaces the earlier run in the map. Any
	 * error is logged and the partly filled dataJson is returned.
	 */
	public static JSONObject buildDevAndFloorTree(Map<String,String> checkFloorMap,boolean checkDevState,List<Object[]> devList,List<Object[]> floorList)
	{
		JSONObject dataJson = new JSONObject();
		try
		{
			Map<String,String> checkDevMap = new HashMap<String,String>();
			Map<String,JSONArray> devFloorMap = new HashMap<String,JSONArray>();
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObj = null;
			String devId = "";
			for (Object[] obj : floorList)
			{
				jsonObj = new JSONObject();
				jsonObj.put("id", obj[0]);
				jsonObj.put("text", obj[1]);
				// The empty devId marks the first row, which opens the first group.
				if("".equals(devId))
				{
					devId = String.valueOf(obj[2]);
				}
				if(devId.equals(String.valueOf(obj[2])))
				{
					jsonArray.put(jsonObj);
				}
				else
				{
					devFloorMap.put(devId, jsonArray);
					jsonArray = new JSONArray();
					jsonArray.put(jsonObj);
					devId = String.valueOf(obj[2]);
				}
				
				if(checkFloorMap!=null && checkFloorMap.containsKey(String.valueOf(obj[0])))
				{
					jsonObj.put("checked", 1);
					// devId has already moved to this row's device in the else branch, so the flag
					// marks the right device.
					checkDevMap.put(devId, "");
				}
			}

			// The last group is never closed inside the loop, so it is stored here.
			if(jsonArray.length() > 0)
			{
				devFloorMap.put(devId, jsonArray);
			}
			
			jsonArray = new JSONArray();
			JSONObject retJson = null;
			for (Object[] obj : devList)
			{
				if(checkDevState)
				{
					retJson = EleRedisHandle.getDevRtMonitorState(obj[2].toString());
					
					// With checkDevState set, devices without cached state or with connect 0 or 2
					// are left out of the tree, along with their floors.
					if(Validator.isNull(retJson) || retJson.getInt("connect") == 0 || retJson.getInt("connect") == 2)
					{
						continue;
					}
				}
				jsonObj = new JSONObject();
				// The "_" prefix keeps device node ids apart from floor node ids, which are raw
				// floor ids.
				jsonObj.put("id","_"+obj[0]);
				jsonObj.put("text", obj[1]);
				jsonObj.put("open", 1);
				
				devId = String.valueOf(obj[0]);
				if(checkDevMap.containsKey(devId))
				{
					jsonObj.put("checked", "-1");
				}
				if(devFloorMap.containsKey(devId))
				{
					jsonObj.put("item", devFloorMap.get(devId));
				}
				jsonArray.put(jsonObj);
			}
			dataJson.put("data", jsonArray);
			// checkAll is true as soon as any floor in the tree was pre-checked.
			dataJson.put("checkAll",checkDevMap.size()>0);
		}
		catch(Exception e)
		{
			logger.error("Exception:", e);
		}
		return dataJson;
	}
	/**
	 * 获取到的规则名称写进List
	 * @param request
	 * @param ruleType 表示状态的名称(各种规则)
	 * @param ruleContent 表示是否设置或者设置的内容
	 * @param messageType 区分不同的提示分报错和提示(0表示已设置和没有设置，1表示已开启和未开启,2表示部分开启)
	 * @return tempList
	 */
	public static List<String> setRuleContent(HttpServletRequest request, String ruleType, String ruleContent,int messageType)
	{
		List<String> tempList = new ArrayList<String>();
		try
		{			
			tempList.add(ruleType);
			if (messageType == 0)
			{
				if(!"".equals(ruleContent.trim()))
				{
					tempList.add(PageUtil.i18n(request, "${ele_common_hasBeanSet}"));
					tempList.add(ruleContent.substring(0, ruleContent.length()-3));
				}
				else
				{
					tempList.add(PageUtil.i18n(request, "${ele_common_notSet}"));
					tempList.add(PageUtil.i18n(request, "${common_none}"));
				}
			}
			else if (messageType == 1)
			{
				if(!"".equals(ruleContent.trim()))
				{
					tempList.add(PageUtil.i18n(request, "${ele_common_hasBeenOpened}"));
					tempList.add(ruleContent.substring(0, ruleContent.length()-3));
				}
				else
				{
					tempList.add(PageUtil.i18n(request, "${ele_common_notOpened}"));
					tempList.add(PageUtil.i18n(request, "${common_none}"));
				}
			}
			else if (messageType == 2)
			{
				tempList.add(PageUtil.i18n(request, "${ele_common_partSet}"));
				tempList.add(ruleContent.substring(0, ruleContent.length()-3));
			}
				
		} catch (Exception e)
		{
			logger.error("Exception:", e);
		}

		return tempList;
	}
	
	/**
	 * To judge whether set or Part set
	 * @param request
	 * @param objList
	 * @param ruleType
	 * @param ruleContent
	 * @param messageType
	 * @return List<String>
	 */
	
	public static List<String> setRuleContent(HttpServletRequest request, List<?> objList, String ruleType, String ruleContent,int messageType)
	{
		List<String> tempList = new ArrayList<String>();
		try
		{			
			tempList.add(ruleType);
			if (messageType == 0)
			{
				if (objList.size() > 0 )
				{
					tempList.add(PageUtil.i18n(request, "${ele_common_hasBeanSet}"));
					tempList.add(ruleContent);
				}
				else
				{
					tempList.add(PageUtil.i18n(request, "${ele_common_notSet}"));
					tempList.add(PageUtil.i18n(request, "${common_none}"));
				}
			}
			else if (messageType == 1)
			{
				if (objList.size() > 0 )
				{
					tempList.add(PageUtil.i18n(request, "${ele_common_hasBeenOpened}"));
					tempList.add(ruleContent);
				}
				else
				{
					tempList.add(PageUtil.i18n(request, "${ele_common_notOpened}"));
					tempList.add(PageUtil.i18n(request, "${common_none}"));
				}
			}
			else if (messageType == 2)
			{
				tempList.add(PageUtil.i18n(request, "${ele_common_partSet}"));
				tempList.add(ruleContent.substring(0, ruleContent.length()-3));
			}
				
		} catch (Exception e)
		{
			logger.error("Exception:", e);
		}

		return tempList;
	}
	/**
	 * 开门人员规则中的名称处理
	 * @param request
	 * @param tempList 数据库查询规则返回的内容
	 * @param ruleName 规则名称
	 */
	public static List<String> buildRuleInfo(HttpServletRequest request,List<String> tempList,String ruleName)
	{
		String tempName = "";
		if(Validator.isNotNull(tempList))
		{			
			tempName = EleQueryRulesUtil.nameListToString(tempList);
		}
			
			return setRuleContent(request, PageUtil.i18n(request, ruleName), tempName, 1);
	}
	/**
	 * 门锁开关中的疑似规则名称
	 * @param request
	 * @param objectList
	 * @param floorIdList
	 * @param nameList
	 */
	public static List<String> buildRuleName(HttpServletRequest request, List<?> objectList,List<Integer> floorIdList,List<String> nameList) {
		List<String> tempList = new ArrayList<String>();
		
		if(objectList.size() > 0 && objectList.size() < floorIdList.size())
		{
			tempList = EleDeviceUtil.setRuleContent(request, PageUtil.i18n(request, "${ele_leftMenu_firstOpen}"), EleQueryRulesUtil.nameListToString(nameList), 2);
		}
		else if(objectList.size() == 0 || objectList.size() >= floorIdList.size())
		{
			tempList = EleDeviceUtil.setRuleContent(request, PageUtil.i18n(request, "${ele_leftMenu_firstOpen}"), EleQueryRulesUtil.nameListToString(nameList), 0);
		}
		return tempList;
	}
	/**
	 * 处理门磁规则中的疑似信息
	 * @param request
	 * @param objectList
	 * @return nameList
	 */
	public static List<String> getSensorRuleName(HttpServletRequest request, List<Object[]> objectList) {
		List<String> nameList = new ArrayList<String>();
		try
		{
			String sensorStatus = PageUtil.i18n(request, "${ele_floor_sensorStatus}");
			String sensorDelay = PageUtil.i18n(request, "${ele_floor_sensorDelaySeconds}");
			String sensorStatusInfo = "";
			String sensorDelayInfo = "";
			for (Object[] obj : objectList)
			{
				sensorStatusInfo = "";
				sensorDelayInfo = "";
				
				if(obj[1].toString().equals("0"))
				{
					sensorStatusInfo = String.format(sensorStatus, PageUtil.i18n(request, "${common_none}"));
				}
				else if(obj[1].toString().equals("1"))
				{
					sensorStatusInfo = String.format(sensorStatus, PageUtil.i18n(request, "${ele_floor_normalOpen}"));
				}
				else if(obj[1].toString().equals("2"))
				{
					sensorStatusInfo = String.format(sensorStatus, PageUtil.i18n(request, "${ele_floor_normalClose}"));
				}
				sensorDelayInfo = String.format(sensorDelay, obj[2].toString());
				
				nameList.add(obj[0].toString() + ", " + sensorStatusInfo + ", " + sensorDelayInfo);
			}
		}
		catch(Exception e)
		{
			logger.error("Exception:", e);
		}
		return nameList;
	}

	/**
	 * 处理时间段名称规则中的疑似信息
	 * @param request
	 * @param objectList
	 */
	public static List<String> getTimeSegRuleName(HttpServletRequest request, List<Object[]> objectList)
	{
		List<String> nameList = new ArrayList<String>();
		try
		{
			String timeSeg = PageUtil.i18n(request, "${ele_floor_timeSeg}");

			for (Object[] obj : objectList)
			{
				String timeSegInfo = "";

				// The localized pattern is used as a format string, so its placeholder receives
				// the time segment name in obj[1].
				timeSegInfo = String.format(timeSeg, obj[1].toString());
				nameList.add(obj[0] + ", " + timeSegInfo);
				
			}

		} catch (Exception e)
		{
			logger.error("Exception:", e);
		}
		return nameList;
	}
	/**
	 * 设备对应门
	 * @param devInfo
	 * @param device
	 */
	public static List<EleFloor> addFloor(JSONObject devInfo,EleDevice device)
	{
		List<EleFloor> eleFloorList = new ArrayList<EleFloor>();
		
		try 
		{
			String floorCountStr = devInfo.has("LockCount") ? devInfo.getString("LockCount") : "";
			int floorCount = device.getExtBoardCount() * device.getRelayPerBoard();
			if(!"".equals(floorCountStr))
			{
				floorCount+=(Integer.parseInt(floorCountStr));
			}
			else
			{
				floorCount+=10;
			}
			
			// One time segment object carrying only the default id is shared by every floor built
			// here.
			EleTimeSeg eleTimeSeg = new EleTimeSeg();
			eleTimeSeg.setId(DEFAULT_TIMESEG);
			EleFloor eleFloor = null;
			for(short i=1;i<=floorCount;i++)
			{
			    eleFloor = new EleFloor();
			    eleFloor.setDevice(device);
			    eleFloor.setFloorNo(i);
			    eleFloor.setName(device.getAlias()+"-"+String.valueOf(i));
			    eleFloor.setLockDelay((short)5);
			    eleFloor.setActiveTimeSeg(eleTimeSeg);
			    eleFloorList.add(eleFloor);
			}
		}
		catch(Exception e) 
		{
			logger.error("Exception:", e);
		}
		return eleFloorList;
	}
	
	/**
	 * 设备对应的门磁 
	 * @param devInfo
	 * @param device
	 */
	public static List<EleAuxIn> addAuxIn(JSONObject devInfo,EleDevice device)
	{
		List<EleAuxIn> eleAuxInList = new ArrayList<EleAuxIn>();
		try
		{
			String machineTypeStr = devInfo.has("MachineType") ? devInfo.getString("MachineType") : "";
			short machineType = (!"".equals(machineTypeStr) && machineTypeStr != null) ? Short.parseShort(machineTypeStr) : 0;
			
			String auxInCountStr = devInfo.has("AuxInCount") ? devInfo.getString("AuxInCount") : "";
			int auxInCount = (!"".equals(auxInCountStr)) ? Integer.parseInt(auxInCountStr) : 0;
			
			// LinkedHashMap keeps the choice order. A repeated key keeps its first position but
			// takes the later value.
			Map<String,String> inAddress = new LinkedHashMap<String,String>();
			for(int i = 0;i<EleConstUtil.IN_ADDRESS_CHOICES.size();i++)
			{
				String[] tmpValue = EleConstUtil.IN_ADDRESS_CHOICES.get(i);
				inAddress.put(tmpValue[0], tmpValue[1]);
			}
			
			// Input names are numbered from 9 upward in map order, so the first input is named
			// with suffix 9.
			int auxInNo = 9;
			Iterator<Map.Entry<String,String>> entries = inAddress.entrySet().iterator();  
			Map.Entry<String,String> entry  = null;
			while(entries.hasNext())
			{
				entry = entries.next();
				EleAuxIn auxIn = new EleAuxIn();
			    auxIn.setDevice(device);
			    auxIn.setAuxNo(Short.parseShort(entry.getKey()));
			    auxIn.setName(EleConstUtil.AUX_IN_NAME+"-"+auxInNo);
			    auxIn.setPrinterNumber(entry.getValue());	    
			  	eleAuxInList.add(auxIn);
		    	auxInNo++;
			}
			
		}
		catch(Exception e)
		{
			logger.error("Exception:", e);
		}
		return eleAuxInList;
	}
	/**
	 * 设备对应的事件
	 * @param devInfo
	 * @param device
	 */
	public static List<EleDeviceEvent> addEvent(JSONObject devInfo,EleDevice device)
	{
		List<EleDeviceEvent> eleEventList = new ArrayList<EleDeviceEvent>();
		
		try
		{
			String simpleEvent = devInfo.has("SimpleEventType")?devInfo.getString("SimpleEventType"):null;
				
			String eventHex = devInfo.has("EventTypes")?devInfo.getString("EventTypes"):null;

			
			Map<Integer,String> eventMap = new HashMap<Integer,String>();
			eventMap.putAll(EleConstUtil.OLD_EVENT);
			if(!isSupportFun(devInfo, "~IsOnlyRFMachine"))
			{
				// putAll lets a fingerprint event replace a legacy event with the same number.
				eventMap.putAll(EleConstUtil.OLD_FP_EVENT);
			}
			for(Integer key:eventMap.keySet())
			{
				short i=key.shortValue();
				short eventLevel = getDefaultEventTypeById(i);
				
				EleDeviceEvent eleEvent = new EleDeviceEvent(Short.valueOf(i), eventMap.get(key), device,Short.valueOf(eventLevel));
				eleEventList.add(eleEvent);						
			} 
				
			Set<Integer> eventNoSet = ConstUtil.SYS_MONITOR_DEV_EVENT.keySet();
			
			EleDeviceEvent eleEvent;
			
			for (Integer eventNo : eventNoSet)
			{
				eleEvent = new EleDeviceEvent(Short.valueOf(eventNo.shortValue()), ConstUtil.SYS_MONITOR_DEV_EVENT.get(eventNo), device, Short.valueOf((short)2));
				eleEventList.add(eleEvent);
			}
		}
		catch(Exception e)
		{
			logger.error("Exception:", e);
		}
		return eleEventList;
	}
	/**
	 * 设备对应的读头
	 * @param devInfo
	 * @param device
	 */
	public static EleReader addReader(JSONObject devInfo,EleDevice device)
	{
		EleReader eleReader = new EleReader();
		try
		{
			// Only the id is set, which points the reader at the automatic Wiegand format.
			PersWiegandFmt wiegandFmt = new PersWiegandFmt();
			wiegandFmt.setId(PersConstUtil.AUTO_WG_FORMAT);
			//默认验证方式刷卡
			Short verifyModeNo = ONLY_CARD;
			//联网模式
			if(device.getDeviceMode() != EleConstUtil.DEV_MODE_OFFLINE)
			{
				//非RF设备在线模式默认刷卡/指纹
				if(!isSupportFun(devInfo, "~IsOnlyRFMachine"))
				{
					verifyModeNo = CARD_OR_FP;
				}
			}
		 
			// Action interval 2 and name alias + "-Reader" are the fixed defaults for the single
			// reader of a new device.
			eleReader.setActionInterval((short)2);
			eleReader.setDevice(device);
			eleReader.setName(device.getAlias()+"-Reader");
			eleReader.setVerifyMode(verifyModeNo);
			eleReader.setWiegandFmt(wiegandFmt);
		}
		catch(Exception e)
		{
			logger.error("Exception:", e);
		}
		return eleReader;
	}
	
	/**
	 * 解析查询的设备号
	 * @param devInfoJson
	 * @param ret
	 * @param request
	 * @throws Exception
	 */
	public static JSONObject dealSearchDev(JSONObject devInfoJson, int ret, HttpServletRequest request) throws Exception
	{
		String data = devInfoJson.getString("data");
		JSONArray devArray = new JSONArray();
		if(data != null && !"".equals(data))
		{
		String[] devInfoArray = data.split("\r\n");
		//对查询到的设备号去重
		Set<String> searchList = new HashSet<String>(Arrays.asList(devInfoArray));
		String[] devInfo = null;
		String[] devOption = new String[2];
		Map<String, String> macMap = new HashMap<String, String>();
		JSONObject devJson = null;
		
			for (String devInfoStr : searchList)
			{
				if (!devInfoStr.replaceAll(" ", "").toUpperCase().contains("DEVICE=EC"))
				{
					continue;
				}

				devInfo = devInfoStr.split(",");

				devJson = new JSONObject();

				for (int y = 0; y < devInfo.length; y++)
				{
					// 有些选项值可以为空
					if (devInfo[y].split("=").length > 1)
					{
						// A pair with several '=' keeps only the text between the first two, so
						// "a=b=c" stores "b".
						devOption = devInfo[y].split("=");
					}
					else
					{
						// Reuses the array from the previous pair; its old values are overwritten
						// before use.
						devOption[0] = devInfo[y].split("=")[0];
						devOption[1] = "";
					}
					if ("SN".equals(devOption[0]) && "".equals(devOption[1]))
					{
						devJson.put("exception", "${common_dev_snNull}");
					}
					if ("MAC".equals(devOption[0]))
					{
						// macMap spans all lines, so the second and later lines with the same MAC
						// are flagged.
						if (macMap.containsKey(devOption[1]))
						{
							// An empty SN flagged earlier on this line is replaced by this
							// message, since both use the "exception" key.
							devJson.put("exception", "${common_dev_macAddress}${common_dev_duplicateData}");
						}
						else
						{
							macMap.put(devOption[1], "");
						}

					}

					devJson.put(devOption[0], devOption[1]);
				}
				if (devJson.length() > 0)
				{
					devArray.put(devJson);
				}
			}
		}
	    devInfoJson = new JSONObject();
	    devInfoJson.put("devCount", ret);
		devInfoJson.put("devData", devArray);
		
		return devInfoJson;
	}
	
	/**
	 * Copies the upload to <webapp>/fireware/<fileType>/<authUserName>/emfw.cfg, creating the
	 * folders, then deletes the source. It returns null when the name, the file or the real path
	 * is null. It needs a Struts action context, so it must run on a request thread.
	 */
	public static File copyFile(String authUserName, File devfile, String fileType, String devFileName) throws Exception
	{
		File file = null;
		String realPath = ServletActionContext.getServletContext().getRealPath(File.separator + "fireware");// 固件升级文件保存目录

		if(devFileName != null && devfile != null && realPath != null)
		{
			new File(realPath).mkdir();

			file = new File(new File(realPath), fileType + File.separator + authUserName + File.separator + EleDeviceUtil.DEV_UPGRADEFIRMWARE_FILENAME);

			//自动创建父级文件夹
			if (!file.getParentFile().getParentFile().exists())
			{
				file.getParentFile().getParentFile().mkdirs();
			}
			if (!file.getParentFile().exists())
			{
				file.getParentFile().mkdirs();
			}

			FileUtils.copyFile(devfile, file);

			devfile.delete();
			devFileName = null;
		}
		
		return file;
	}
/**
 * Same tree as buildDevAndFloorTree, but the state comes straight from Redis under
 * "DEV_RTMONITOR_STATE_" plus the device key. Errors propagate instead of being logged.
 */
public static JSONObject getDevFloorTree(Map<String,String> checkFloorMap,boolean checkDevState,List<Object[]> devList,List<Object[]> floorList) throws Exception
{
    Redis redis = Redis.getInstance();
	JSONObject dataJson = new JSONObject();
	Map<String,String> checkDevMap = new HashMap<String,String>();
	Map<String,JSONArray> devFloorMap = new HashMap<String,JSONArray>();
	JSONArray jsonArray = new JSONArray();
	JSONObject jsonObj = null;
	String devId = "";
	for (Object[] obj : floorList)
	{
		jsonObj = new JSONObject();
		jsonObj.put("id", obj[0]);
		jsonObj.put("text", obj[1]);
		if("".equals(devId))
		{
			devId = String.valueOf(obj[2]);
		}
		if(devId.equals(String.valueOf(obj[2])))
		{
			jsonArray.put(jsonObj);
		}
		else
		{
			devFloorMap.put(devId, jsonArray);
			jsonArray = new JSONArray();
			jsonArray.put(jsonObj);
			devId = String.valueOf(obj[2]);
		}
		
		if(checkFloorMap!=null && checkFloorMap.containsKey(String.valueOf(obj[0])))
		{
			jsonObj.put("checked", 1);
			checkDevMap.put(devId, "");
		}
	}

	if(jsonArray.length() > 0)
	{
		devFloorMap.put(devId, jsonArray);
	}
	
	jsonArray = new JSONArray();
	JSONObject retJson = null;
	for (Object[] obj : devList)
	{
		if(checkDevState)
		{
			retJson = redis.getJson("DEV_RTMONITOR_STATE_"+obj[2]);
			if(Validator.isNull(retJson))
			{
				continue;
			}
			if(retJson.getInt("connect") == 0 || retJson.getInt("connect") == 2)
			{
				continue;
			}
		}
		jsonObj = new JSONObject();
		jsonObj.put("id","_"+obj[0]);
		jsonObj.put("text", obj[1]);
		jsonObj.put("open", 1);
		
		devId = String.valueOf(obj[0]);
		if(checkDevMap.containsKey(devId))
		{
			jsonObj.put("checked", "-1");
		}
		if(devFloorMap.containsKey(devId))
		{
			jsonObj.put("item", devFloorMap.get(devId));
		}
		jsonArray.put(jsonObj);
	}
	dataJson.put("data", jsonArray);
	dataJson.put("checkAll",checkDevMap.size()>0);
	
	return dataJson;
}
/**
 * One option map per floor, using defaults for missing values: lock delay 5, pass-mode segment 0,
 * active segment DEFAULT_TIMESEG. The maps sit in a HashSet, so floors with identical values
 * collapse into one entry.
 */
public static Set<Map<String, Object>> buildFloorOpt(EleDevice dev, Collection<EleFloor> floorColl)
{
	Set<Map<String, Object>> floorOptSet = new HashSet<Map<String, Object>>();
	Map<String, Object> floorOptMap = null;
	for (EleFloor floor : floorColl)
	{
		floorOptMap = new HashMap<String, Object>();
		floorOptMap.put("floorNo", floor.getFloorNo());
		floorOptMap.put("lockDelay",
				floor.getLockDelay() != null ? floor.getLockDelay().shortValue() : (short) 5);
		floorOptMap.put("passModeTimeSeg", floor.getPassModeTimeSeg() != null ? floor
				.getPassModeTimeSeg().getId().intValue() : 0);
		floorOptMap.put("activeTimeSeg", floor.getActiveTimeSeg() != null ? floor
				.getActiveTimeSeg().getId().intValue() : DEFAULT_TIMESEG);
		floorOptSet.add(floorOptMap);
	}
	return floorOptSet;
}

/**
 * Returns the cached connect value, or 0 when nothing is cached or reading fails. So 0 covers both
 * disconnected and unknown.
 */
public static short getDevConnectState(String devSn){
	try {
		JSONObject retJson = EleRedisUtil.getJson("DEV_RTMONITOR_STATE_"+devSn);
		if(Validator.isNull(retJson))
			return 0;
		return 	(short)retJson.getInt("connect"); 
	} catch (Exception e) {
		return 0;
	}
	
}

/**
 * Only connect == 1 counts as online. Any failure to get the state bean is logged and reported as
 * offline.
 */
public static boolean isDevOnline(EleDevice dev) throws Exception
{
	boolean isOnline=false;
	try{
		DevRTStateBean rtStateBean = EleMonitorUtil.getDevRTStateBeanBySn(dev.getSn());
		if(rtStateBean.getConnect()==1){
			isOnline=true;
		}
	}catch(Exception e){
		logger.error("exception", e);
	}
	
	return isOnline;
	
}

/**
 * 将字符串按照逗号（,）分隔，返回该字符串内拥有的数字的集合
 * @param   str
 * @return  Integer[]
 */
public static Integer[] strToIntegerArray(String str)
{
	int strLength = str.split(",").length;
	Integer[] idsArr = new Integer[strLength];
	try
	{
		for (int i = 0; i < strLength; i++)
		{
			// The string is split again for each element; the parts match the ones counted above.
			idsArr[i] = Integer.valueOf(str.split(",")[i]);
		}
	}
	catch (Exception e)
	{
		throw new RuntimeException(e);
	}
	return idsArr;
}
}
