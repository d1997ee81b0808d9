/*
 * Collects the data needed to write an elevator card for one person. It loads the person and their
 * elevator levels through a named HQL query. Floors that belong to offline-mode devices are folded
 * into one floor bitmask per device communication address. It then fills at most two device and
 * privilege slots, an error flag and validity dates into a string map.
 */
package com.zk.ele.innerinvoke;

import com.zk.common.util.SQLUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleLevelBiz;
import com.zk.ele.biz.IElePersonBiz;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleLevel;
import com.zk.ele.entity.ElePerson;
import com.zk.ele.util.EleConstUtil;
import com.zk.pers.innerinvoke.PersMakingCardInnerInvokeAbstract;
import com.zk.pers.util.PersPersonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ElePersMakingCardInnerInvoke extends PersMakingCardInnerInvokeAbstract {

	
	public Map<String, String> getDevAndPriData(int persId){
		/**
		 * -------------电梯相关业务----------------
		 */
		Map<String,String> retMap = new HashMap<String,String>();
		// 获取人员信息
		ElePerson elePerson = elePersonBiz.get(persId);
		// 获取权限所对应楼层信息
		List<EleLevel> eleLevels = eleLevelBiz.find(String.format(SQLUtil.getHQL("ele.ElePersMakingCardInnerInvoke.getDevAndPriData"), persId), new Object[0]);
		//离线模式设备的通讯地址
		List<String> devComAddresses=new ArrayList<String>();
		// Keyed by the communication address as text; the value holds the accumulated floor bits
		// for that device.
		Map<String, Long> dev2LevelMap=new HashMap<String, Long>();
		//楼层权限位
		long level;
		for (EleLevel eleLevel : eleLevels) {
			for (EleFloor eleFloor : eleLevel.getEleFloorSet()) {
				EleDevice eleDevice = eleFloor.getDevice();
				// Only offline-mode devices contribute; floors on any other device mode are
				// skipped.
				if(EleConstUtil.DEV_MODE_OFFLINE!=(eleDevice.getDeviceMode())){//判断是否离线模式
					//noop
				}else{//说明是离线模式
					// Starts from zero for a new device, or resumes from the bits already stored
					// if the address was seen before.
					level=0;
					if(devComAddresses.contains(String.valueOf(eleDevice.getComAddress()))){
						level=dev2LevelMap.get(String.valueOf(eleDevice.getComAddress()));
					}else{
						devComAddresses.add(String.valueOf(eleDevice.getComAddress()));
					}
					// Floor n sets bit n-1, so floors 1 and 3 on one device give 1 | 4 = 5; this
					// holds for floor numbers 1 to 64, since a long shift uses only the low six
					// bits of its count.
					level |= (long)1 << (eleFloor.getFloorNo().shortValue()-1);
					dev2LevelMap.put(String.valueOf(eleDevice.getComAddress()), level);
				}
			}
		}
		//设备权限默认为0
		retMap.put("deviceID1","0");
		// Both slots default to "0" so they are present even when no device qualifies.
		retMap.put("privilege1","0");
		retMap.put("deviceID2","0");
		retMap.put("privilege2","0");
		if (Validator.isNull(devComAddresses)) {
			retMap.put("writeError", "empty");
			//没有设备权限时的制卡提示
		} else{
			// With three or more offline devices the error "much" is set, but the first two
			// entries are still written.
			if (devComAddresses.size()>2) {
				retMap.put("writeError", "much");
			}
			Map.Entry<String, Long> entry;
			// The iteration order of the HashMap is unspecified, so which two devices fill the
			// slots is not tied to level or floor order.
			Iterator<Map.Entry<String, Long>> it = dev2LevelMap.entrySet().iterator();
			for (int i = 1; i < 3; i++) {
				if (it.hasNext()) {
					entry = it.next();
					retMap.put("deviceID"+i, entry.getKey());
					retMap.put("privilege"+i, entry.getValue()+"");
				}else{
					break;
				}
			}
		}
		//人员有效期默认为0
		//XXXX-XX-XX;XXXX-XX-XX,即开始日期和结束日期都包含在内
		String validStartDate = "";
		String validEndDate = "";
		// The short date forms need both start and end; if either is missing both stay empty and
		// become "0" below.
		if(Validator.isNotNull(elePerson.getStartTime()) && Validator.isNotNull(elePerson.getEndTime())){
			validStartDate = PersPersonUtil.dateToLong(elePerson.getStartTime().toString(), PersPersonUtil.START_DATE);
			validEndDate = PersPersonUtil.dateToLong(elePerson.getEndTime().toString(), PersPersonUtil.END_DATE);
		}
		// The long start form drops the ".0" fraction from the time text, and it is set whenever a
		// start exists, even without an end.
		retMap.put("ValidStartLongDate", Validator.isNotNull(elePerson.getStartTime())?
				elePerson.getStartTime().toString().replace(".0", ""):null);
		retMap.put("ValidEndLongDate", Validator.isNotNull(elePerson.getEndTime())?
				elePerson.getEndTime().toString().replace("00:00:00.0", "23:59:59"):null);
		retMap.put("ValidStartDate", Validator.isNotNull(validStartDate)?validStartDate:"0");
		retMap.put("ValidEndDate", Validator.isNotNull(validEndDate)?validEndDate:"0");
		return retMap;
	}
	
	/**
	 * Injected into package-visible fields, which getDevAndPriData relies on.
	 */
	@Autowired
	IElePersonBiz elePersonBiz;		
	
	@Autowired
	IEleLevelBiz eleLevelBiz;
}
