/*
 * Converters that turn a device id, level id or serial into text, plus codecs for a compact time
 * format. encodeTime packs a date into seconds with every month counted as 31 days, and
 * transformTime reverses that arithmetic. The instance methods draw on the device and level
 * services, HQL or SQL templates loaded by key, or device state JSON in Redis, and fall back to an
 * empty string or "0" on failure.
 */
package com.zk.ele.util;

import com.zk.common.util.ApplicationContextUtil;
import com.zk.common.util.Redis;
import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.impl.EleDeviceBiz;
import com.zk.ele.biz.impl.EleLevelBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleLevel;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;

public class EleDataUtil {

	private static Logger logger = Logger.getLogger(EleDataUtil.class);

	/**
	 * Both services are fetched from the Spring context when the class loads, so the context must
	 * be ready before first use.
	 */
	private static EleDeviceBiz eleDeviceBiz = ApplicationContextUtil.getContext().getBean(EleDeviceBiz.class);
	private static EleLevelBiz eleLevelBiz = ApplicationContextUtil.getContext().getBean(EleLevelBiz.class);

	/**
	 * 编码时间为年月日时分秒格式。
	 * 为了压缩存储空间,在发送命令时,需要转换为特定格式。
	 * 说明:如果传递null,则编码系统的当前时间。
	 * @param date 需要编码的时间
	 * @return 转换后的年月日时分秒特定格式
	 */
	public static int encodeTime(Date date){
		date = (date == null)?(new Date()):date;
		// getYear counts from 1900, so subtracting 100 counts years from 2000; 2001-01-01 00:00:00
		// gives (1*12*31)*86400 = 32140800.
		return ((date.getYear()-100)*12*31+date.getMonth()*31+(date.getDate()-1))*86400
				+date.getHours()*60*60+date.getMinutes()*60+date.getSeconds();
	}

	/**
	 * 比较两个时间的大小。
	 * @param oldTime 用于比较的时间
	 * @param newTime 用于比较的时间
	 * @return if oldOne<newOne return -1; if oldOne=newOne return 0; if oldOne>newOne return 1;
	 * @throws Exception
	 */
	public static int compareTime(Date oldTime,Date newTime) throws Exception{
		Calendar oldCal = Calendar.getInstance();
		Calendar newCal = Calendar.getInstance();
		oldCal.setTime(oldTime);
		newCal.setTime(newTime);
		return oldCal.compareTo(newCal);
	}

	public String getDevRS485Param(Object id, HttpServletRequest request){
		String ret = "";
		try {
			EleDevice dev = eleDeviceBiz.get(Integer.parseInt(id.toString()));
			if(dev.getComPort()!=null
					&& dev.getComAddress()!=null){
				// Port 3, address 1 and baud rate 9600 give "COM3(1) 9600". A missing port or
				// address, or any failure loading the device, gives an empty string.
				ret = String.format("COM%s(%s) %s", dev.getComPort(), dev.getComAddress(), dev.getBaudrate());
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return ret;
	}
	
	@SuppressWarnings("unchecked")
	public String getBrefDevSn(Object id, HttpServletRequest request){
		// No exception is caught here. The address is returned only for devices in offline mode,
		// and an empty string otherwise.
		EleDevice dev = eleDeviceBiz.get(Integer.parseInt(id.toString()));
		String ret = "";
		if(EleConstUtil.DEV_MODE_OFFLINE == dev.getDeviceMode()) { 
			ret = dev.getComAddress()+"";
		}
		return ret;
	}


	/**
	 * 根据分组id得到该分组的楼层的数量
	 *
	 * @param value
	 * @param request
	 * @return
	 */
	public String getGroupFloorCount(Object value, HttpServletRequest request) {
		try {
			String hql = String.format(SQLUtil.getHQL("ele.levelBiz.getLevelByIdScope"), Integer.parseInt(String.valueOf(value).trim()));
			List<?> list = eleLevelBiz.find(hql);
			// The size of the first result's floor set is the count. A non-numeric id or an empty
			// result lands in the catch and gives an empty string.
			return String.valueOf(((EleLevel) list.get(0)).getEleFloorSet().size());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 获取楼层人员数量
	 * @param value 分组ID
	 * @return 人员数量
	 */
	public String convertEleLevelPersonCount (Object value , HttpServletRequest request){
		String hql = null;
		try {

			// convertEleLevelVisitorCount uses the same template; only the last argument differs,
			// 0 here and 1 there.
			hql = String.format(SQLUtil.getHQL("ele.dataUtil.getPersonCountByStatusAndLevelIdAndPersonType"), (short)0, Integer.parseInt(String.valueOf(value).trim()),(short)0);
			List<?> list = eleLevelBiz.find(hql);
			return list.get(0).toString();
		} catch (Exception e) {
			logger.error("Exception:", e);
			return "0";
		}
	}
	/**
	 * 楼层访客数量
	 * @param value
	 * @param request
	 * @return
	 */
	public String convertEleLevelVisitorCount (Object value , HttpServletRequest request){
		String hql = null;
		try {

			hql = String.format(SQLUtil.getHQL("ele.dataUtil.getPersonCountByStatusAndLevelIdAndPersonType"), (short)0, Integer.parseInt(String.valueOf(value).trim()),(short)1);
			List<?> list = eleLevelBiz.find(hql);
			return list.get(0).toString();
		} catch (Exception e) {
			logger.error("Exception:", e);
			return "0";
		}
	}
	
	public static List<Object> arrayToList(String[] objArray){
		List<Object> objList = new ArrayList<Object>();
		for (int i=0;i<objArray.length;i++){
			// Unlike EleCommonUtil.toList, each element is trimmed before parsing, so " 5" is
			// accepted.
			objList.add(Integer.parseInt(objArray[i].trim()));
		}
		return objList;
	}

	/**
	 * 将编码后的时间解码为Timestamp。
	 */
	public static Timestamp transformTime(String encodedTime){
		// Peels off seconds, minutes, hours, a 31-day day field and a 12-month field, the reverse
		// of encodeTime. 32140800 decodes to year field 101, month 0, day 1, which the deprecated
		// constructor reads as 2001-01-01.
		long timeStamp = Long.parseLong(encodedTime);
		long second = timeStamp%60;
		timeStamp /= 60;
		long minute = timeStamp%60;
		timeStamp /= 60;
		long hour = timeStamp%24;
		timeStamp /= 24;
		long date = timeStamp%31+1;
		timeStamp /= 31;
		long month = timeStamp%12;
		timeStamp /= 12;
		long year = timeStamp+100;
		return new Timestamp((int)year, (int)month, (int)date, (int)hour, (int)minute, (int)second, 0);
	}

	/**
	 * 将编码后的日期字符串转换为Date。
	 */
	public static Date transformDate(String encodedDate){
		int time = Integer.valueOf(encodedDate);
		// The last two digits are the day and the two before them the month, which this Date
		// constructor treats as zero-based; the rest is years since 1900.
		int year = time/10000;
		int month = (time%10000)/100;
		int date = (time%10000)%100;
		return new Date(year,month,date);
	}

	/**
	 * 获取设备当前状态
	 * @param sn
	 * @param request
	 * @return
	 */
	public String getDevCurrentState(Object sn , HttpServletRequest request){
		try{
			Redis redis = Redis.getInstance();
			// A missing key or a JSON without "connect" throws, which yields an empty string.
			JSONObject retJson = redis.getJson("DEV_RTMONITOR_STATE_"+sn);
			return retJson.getString("connect");
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * 获取设备链接状态
	 * @param floorId
	 * @param request
	 * @return
	 */
	public String getDevConnectState(Object floorId , HttpServletRequest request){
		String result = "";
		try {
			if(Validator.isNotNull(floorId)){
				String sql = String.format(SQLUtil.getSQL("ele.dataUtil.getSnByFloorId"), Integer.parseInt(String.valueOf(floorId).trim()));
				List<?> snList = eleLevelBiz.findBySQL(sql);
				if(Validator.isNotNull(snList)){
					Redis redis = Redis.getInstance();
					// Only the first serial found for the floor is checked. A state JSON lacking
					// "connect" gives "0", while any failure leaves the empty string.
					JSONObject retJson = redis.getJson("DEV_RTMONITOR_STATE_"+snList.get(0));
					result = retJson.has("connect")?retJson.getString("connect"):"0";
				}
			}
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		return result;
	}
}
