/*
 * Builds JSON tree nodes for the linkage setup screens and decides whether an event time falls
 * inside a holiday or a daily time segment. convertListToMap groups child rows by parent key.
 * setToArray then attaches those groups as "item" children under device nodes, and calls
 * isAllCheck to mark a device checked when its checked children equal its floor count. isInHoliday
 * compares full timestamps, while dealTimeSeg compares only hour and minute through isNotBefore.
 * The static biz field is looked up once from the application context when the class initializes,
 * so the context must exist before first use.
 */
package com.zk.ele.util;

import com.zk.common.util.ApplicationContextUtil;
import com.zk.ele.biz.IEleGlobalLinkageBiz;
import com.zk.ele.biz.impl.EleGlobalLinkageBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageTrigger;
import com.zk.ele.entity.EleHoliday;
import com.zk.ele.entity.EleTimeSeg;

import java.sql.Time;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class EleGlobalLinkageUtil {
	private static final Logger logger = Logger.getLogger(EleGlobalLinkageUtil.class);
	/**
	 * Shared by the static and instance methods alike; every database lookup in this class goes
	 * through it.
	 */
	private static IEleGlobalLinkageBiz eleGlobalLinkageBiz =  ApplicationContextUtil.getContext().getBean(EleGlobalLinkageBiz.class);
	/**
	 * Each row is read as [id, text, parentKey]. For example, row {5, "F1", 3} with typeStr "X"
	 * gives {"3": [{"id":"5_X","text":"F1","open":1}]}. Any exception is logged and the map built
	 * so far is returned.
	 */
	public static Map<String,JSONArray> convertListToMap(List<Object[]> objList,String typeStr,Map<String,String> checkMap){
		Map<String,JSONArray> objMap =  new HashMap<String, JSONArray>();
		try {
			for (Object[] obj : objList) {
				JSONArray objArray =new JSONArray();
				JSONObject jsonObj =new JSONObject();
				jsonObj.put("id", obj[0]+"_"+typeStr);
				jsonObj.put("text", obj[1]);
				jsonObj.put("open", 1);
				// Keys of checkMap are compared with the bare id, without the type suffix.
				if(checkMap!=null && checkMap.containsKey(String.valueOf(obj[0]))){
					jsonObj.put("checked", "1");
				}
				if (objMap.containsKey(obj[2].toString())) {
					// JSONArray.put returns the same array, so the stored entry is the array just
					// appended to.
					JSONArray jsonArray = objMap.get(obj[2].toString()).put(jsonObj);
					objMap.put(obj[2].toString(), jsonArray);
				}else{
					objArray.put(jsonObj);
					objMap.put(obj[2].toString(), objArray);
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}

		
		return objMap;
	}



	/**
	 * Device rows are read as [id, alias]. A device gets an "item" array only when obj1Map has its
	 * id; children from obj1Map come first, then those from obj2Map. Without an obj1Map entry,
	 * obj2Map is not consulted for that device.
	 */
	public static JSONArray setToArray(List<Object[]> devList,Map<String,JSONArray> obj1Map,Map<String,JSONArray> obj2Map, boolean editFlag) throws Exception {
		JSONArray objArray = new JSONArray();
		JSONObject jsonObj = null;
		JSONArray tempArray =  new JSONArray();
		String key = "";
		for (Object[] obj : devList) {
			jsonObj = new JSONObject();
			jsonObj.put("id",obj[0]+"_EleDevice");
			jsonObj.put("text",obj[1]);
			jsonObj.put("open", 1);
			key = String.valueOf(obj[0]);
			// tempArray is reset only inside this branch, which is also the only place it is
			// filled, so it is empty for each new device.
			if(obj1Map.containsKey(key)){
				for (int i = 0;i<obj1Map.get(key).length();i++){
					tempArray.put(obj1Map.get(key).getJSONObject(i));
			}
				if(obj2Map!=null && obj2Map.containsKey(key)){
						for (int i = 0;i<obj2Map.get(key).length();i++){
							tempArray.put(obj2Map.get(key).getJSONObject(i));
					}
				}
			// The check counts over the combined obj1Map and obj2Map children. The alias passed is
			// the device's text column.
			if(editFlag && isAllCheck(obj[1].toString(),tempArray,obj2Map)){
				jsonObj.put("checked", "1");
		    }
			jsonObj.put("item",tempArray);
			tempArray =  new JSONArray();
			}
			objArray.put(jsonObj);
		}
		return objArray;
	}

	/**
	 * The value is parsed as an int linkage id, and the trigger condition names are joined with
	 * commas, e.g. A, B, C gives "A,B,C". An empty list or any exception yields "".
	 */
	public String getGlobalTriggerCondName(Object value,HttpServletRequest request) {
		String triggerName="";
		try {
				List<EleGlobalLinkageTrigger> triggerNameList = eleGlobalLinkageBiz.getLinkageTriggerById(Integer.parseInt(value.toString()));
				if(triggerNameList.size()==1){
					triggerName=triggerNameList.get(0).getTriggerCondName();
				}else if(triggerNameList.size()>1){
					for (int i = 0; i < triggerNameList.size(); i++) {
						if (i == triggerNameList.size()-1){
							triggerName+=triggerNameList.get(i).getTriggerCondName();
						}else{
							triggerName+=triggerNameList.get(i).getTriggerCondName()+",";
						}
					}
				}
		} catch(Exception e){
			logger.error("Exception:", e);
		}
		return triggerName;
    }
	
	/**
	 * Stops at the first trigger number found in EleConstUtil.AUXIN_EVENT; an empty list gives
	 * false.
	 */
	public static boolean isAuxInEvent(List<Integer> triggerNoList) {
		boolean auxInEvent = false;
		
		for (int triggerNo : triggerNoList) {
			if (EleConstUtil.AUXIN_EVENT.contains(triggerNo)) {
				auxInEvent = true;
				break;
			}
		}
		
		return auxInEvent;
	}
	/**
	 * Uses the first device returned for the alias. A child counts when its serialized JSON
	 * contains the substring "checked". With 3 floors and 3 such children the result is true. If
	 * no device matches, get(0) throws, the exception is logged, and false is returned.
	 */
	public static boolean isAllCheck(String alias,JSONArray tempArray,Map<String,JSONArray> obj2Map) {
		boolean allCheck = false;
		try {
		    EleDevice tempDev =eleGlobalLinkageBiz.getDevByAlias(alias).get(0);
		    int count=0;
		    for (int i=0;i<tempArray.length();i++){
		    	if(tempArray.get(i).toString().contains("checked")){
		    	  count=count+1;
		        }
		     }
		    if(tempDev.getFloorList().size()==count){
		    	allCheck = true;
		    }
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return allCheck;
	}
	/**
	 * 判断事件时间是否在节假日的时间范围内，包括循环节假日
	 * @param eventDate 事件时间
	 * @param holiday 节假日
	 * @return 0,非节假日;否则为节假日类型
	 */
	public static short isInHoliday(Date eventDate, EleHoliday holiday) {
		short holidayType = 0;

		// copies: the holiday's own dates stay as they are
		Date startDate = new Date(holiday.getStartDate().getTime());
		Date endDate = new Date(holiday.getEndDate().getTime());
		boolean isLoopByYear = holiday.getIsLoopByYear();

		// A yearly holiday is moved to its occurrence that starts in the event's year (or the
		// year before, when that one starts after the event), but only when the event's year is
		// later than the start year. The end moves by as many years, so a holiday over the turn
		// of the year keeps its length.
		if (isLoopByYear && eventDate.getYear() > startDate.getYear()) {
			// Example: a yearly holiday runs Dec 30 of year Y to Jan 2 of Y+1, and the event is
			// Jan 1 of Y+3. years is 3 and the start becomes Dec 30 of Y+3, which is after the
			// event, so it drops to Y+2 and years becomes 2. The end becomes Jan 2 of Y+3, then
			// Jan 3 after the one-day push, so the event matches.
			int years = eventDate.getYear() - startDate.getYear();
			// Date.setYear is lenient, so a Feb 29 start moved into a non-leap year rolls to Mar
			// 1.
			startDate.setYear(eventDate.getYear());
			if (startDate.after(eventDate)) {
				startDate.setYear(eventDate.getYear() - 1);
				years--;
			}
			endDate.setYear(endDate.getYear() + years);
		}

		// 节假日结束日期向后推一天，用于后面事件发生日期与节假日结束日期的比较
		endDate.setDate(endDate.getDate() + 1);

		// The start is inclusive to the millisecond, including its time of day. After the one-day
		// push, the whole original end day is inside the range; setDate rolls month and year over
		// as needed.
		if (eventDate.getTime() >= startDate.getTime() && eventDate.getTime() < endDate.getTime()) {
			holidayType = holiday.getHolidayType();
		}

		return holidayType;
	}
	
	/**
	 * 判断事件时间是否在区间段内
	 * @param timeSeg(时间段)
	 * @param dayType(0-6为周日至周六,7-9为节假日类型1-3)
	 * @param eventDate(事件产生的时间)
	 * @return true(事件在区间段内)
	 * @throws Exception
	 */
	public static boolean dealTimeSeg(EleTimeSeg timeSeg,int dayType,Date eventDate) throws Exception {
		// The three slots are tried in order, each with an inclusive start and exclusive end at
		// minute precision. For slot 08:00–12:00, 11:59 matches and 12:00 does not. A slot with
		// start equal to end, or one that runs past midnight such as 22:00–02:00, never matches.
		boolean isInTimeSeg = false;
		Time startTime1 = null;
		Time endTime1 = null;
		Time startTime2 = null;
		Time endTime2 = null;
		Time startTime3 = null;
		Time endTime3 = null;
		// A dayType outside 0-9 leaves every time null, and the comparison below then throws
		// NullPointerException.
		switch (dayType) {
		case 0:
			//周日
			startTime1 = timeSeg.getSundayStart1();
			endTime1 = timeSeg.getSundayEnd1();
			startTime2 = timeSeg.getSundayStart2();
			endTime2 = timeSeg.getSundayEnd2();
			startTime3 = timeSeg.getSundayStart3();
			endTime3 = timeSeg.getSundayEnd3();
			break;
		case 1:
			//周一
			startTime1 = timeSeg.getMondayStart1();
			endTime1 = timeSeg.getMondayEnd1();
			startTime2 = timeSeg.getMondayStart2();
			endTime2 = timeSeg.getMondayEnd2();
			startTime3 = timeSeg.getMondayStart3();
			endTime3 = timeSeg.getMondayEnd3();
			break;
		case 2:
			//周二
			startTime1 = timeSeg.getTuesdayStart1();
			endTime1 = timeSeg.getTuesdayEnd1();
			startTime2 = timeSeg.getTuesdayStart2();
			endTime2 = timeSeg.getTuesdayEnd2();
			startTime3 = timeSeg.getTuesdayStart3();
			endTime3 = timeSeg.getTuesdayEnd3();
			break;
		case 3:
			//周三
			startTime1 = timeSeg.getWednesdayStart1();
			endTime1 = timeSeg.getWednesdayEnd1();
			startTime2 = timeSeg.getWednesdayStart2();
			endTime2 = timeSeg.getWednesdayEnd2();
			startTime3 = timeSeg.getWednesdayStart3();
			endTime3 = timeSeg.getWednesdayEnd3();
			break;
		case 4:
			//周四
			startTime1 = timeSeg.getThursdayStart1();
			endTime1 = timeSeg.getThursdayEnd1();
			startTime2 = timeSeg.getThursdayStart2();
			endTime2 = timeSeg.getThursdayEnd2();
			startTime3 = timeSeg.getThursdayStart3();
			endTime3 = timeSeg.getThursdayEnd3();
			break;
		case 5:
			//周五
			startTime1 = timeSeg.getFridayStart1();
			endTime1 = timeSeg.getFridayEnd1();
			startTime2 = timeSeg.getFridayStart2();
			endTime2 = timeSeg.getFridayEnd2();
			startTime3 = timeSeg.getFridayStart3();
			endTime3 = timeSeg.getFridayEnd3();
			break;
		case 6:
			//周六
			startTime1 = timeSeg.getSaturdayStart1();
			endTime1 = timeSeg.getSaturdayEnd1();
			startTime2 = timeSeg.getSaturdayStart2();
			endTime2 = timeSeg.getSaturdayEnd2();
			startTime3 = timeSeg.getSaturdayStart3();
			endTime3 = timeSeg.getSaturdayEnd3();
			break;
		case 7:
			//节假日类型1
			startTime1 = timeSeg.getHolidayType1Start1();
			endTime1 = timeSeg.getHolidayType1End1();
			startTime2 = timeSeg.getHolidayType1Start2();
			endTime2 = timeSeg.getHolidayType1End2();
			startTime3 = timeSeg.getHolidayType1Start3();
			endTime3 = timeSeg.getHolidayType1End3();
			break;
		case 8:
			//节假日类型2
			startTime1 = timeSeg.getHolidayType2Start1();
			endTime1 = timeSeg.getHolidayType2End1();
			startTime2 = timeSeg.getHolidayType2Start2();
			endTime2 = timeSeg.getHolidayType2End2();
			startTime3 = timeSeg.getHolidayType2Start3();
			endTime3 = timeSeg.getHolidayType2End3();
			break;
		case 9:
			//节假日类型3
			startTime1 = timeSeg.getHolidayType3Start1();
			endTime1 = timeSeg.getHolidayType3End1();
			startTime2 = timeSeg.getHolidayType3Start2();
			endTime2 = timeSeg.getHolidayType3End2();
			startTime3 = timeSeg.getHolidayType3Start3();
			endTime3 = timeSeg.getHolidayType3End3();
			break;
		}
		
		// The first matching slot decides; later slots are only tried when earlier ones fail.
		if (isNotBefore(eventDate, startTime1) && !isNotBefore(eventDate, endTime1)) {
			isInTimeSeg = true;
		} else if (isNotBefore(eventDate, startTime2) && !isNotBefore(eventDate, endTime2)) {
			isInTimeSeg = true;
		} else if (isNotBefore(eventDate, startTime3) && !isNotBefore(eventDate, endTime3)) {
			isInTimeSeg = true;
		}
		return isInTimeSeg;
	}

	/**
	 * Compares the hour first, then the minute; seconds are ignored on both sides. 08:00:59
	 * against 08:00:30 gives true, and 07:59 against 08:00 gives false.
	 */
	private static boolean isNotBefore(Date date, Time time) {
		boolean ret = false;
		if (date.getHours() > time.getHours()){
			ret = true;
		} else if (date.getHours() == time.getHours() && date.getMinutes() >= time.getMinutes()){
			ret = true;
		}
		return ret;
	}
	
	/**
	 * Returns true only when the linkage's isApplyToAll flag equals 1. The id is parsed from
	 * idObj's string form.
	 */
	public boolean checkApplyToAll(Object idObj,HttpServletRequest request) {
		boolean isShow = true;
		int id=Integer.parseInt(idObj.toString());
		EleGlobalLinkage globalLinkage=eleGlobalLinkageBiz.get(id);
		if(globalLinkage.getIsApplyToAll().shortValue()!=1){
			isShow=false;
		}
		return isShow;
	}
	
}
