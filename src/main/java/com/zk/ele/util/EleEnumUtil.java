/*
 * Enums that map a device state index (0 for OFFLINE, 1 for ONLINE, 2 for DISABLE) and, for online
 * devices, a further sub-state to ${...} text placeholders or image name strings. Each static
 * getValue scans the constants for the matching index and returns null when none matches. Alarm
 * and FloorImage first reduce a raw alarm bit field to a column with their own helpers, then index
 * a nested array by alarm level and that result.
 */
package com.zk.ele.util;

public class EleEnumUtil {
	public enum Sensor{
		OFFLINE(new String[]{"${ele_rtMonitor_unknown}"}, 0),
		ONLINE(new String[]{"${ele_rtMonitor_noSensor}", "${common_close}", "${common_open}"}, 1),
		DISABLE(new String[]{"${ele_rtMonitor_unknown}"}, 2);

		private String[] values;
		private int index;

		Sensor(String[] values, int index){
			this.values = values;
			this.index = index;
		}

		public static String getValue(int index, int valueIndex){
			for(Sensor c : Sensor.values()) {
				if(c.getIndex() == index) {
					// Single-entry constants ignore valueIndex; only ONLINE reads it, where 0, 1
					// and 2 select its three entries.
					return c.values.length==1?c.values[0]:c.values[valueIndex];
				}
			}
			return null;
		}

		public int getIndex() {
			return index;
		}

		public String[] getValues() {
			return values;
		}
	}
	public enum Relay{
		OFFLINE(new String[]{"${common_close}"}, 0),
		ONLINE(new String[]{"${common_open}"}, 1),
		DISABLE(new String[]{"${ele_rtMonitor_unknown}"}, 2);

		private String[] values;
		private int index;

		Relay(String[] values, int index){
			this.values = values;
			this.index = index;
		}

		public static String getValue(int index){
			for(Relay c : Relay.values()) {
				if(c.getIndex() == index) {
					// Every Relay constant has one entry, so this returns values[0] for any known
					// index.
					return c.values.length==1?c.values[0]:c.values[index];
				}
			}
			return null;
		}

		public int getIndex() {
			return index;
		}

		public String[] getValues() {
			return values;
		}
	}
	public enum Alarm{
		OFFLINE(new String[][]{{"${common_none}"},{"${common_none}"}}, 0),
		ONLINE(new String[][]{{"${common_none}", "${ele_rtMonitor_openForce}", "${ele_rtMonitor_openTimeout}","${ele_rtMonitor_openForce}"},
				{"${common_none}", "${ele_rtMonitor_openForce}", "${ele_rtMonitor_tamper}", "${ele_rtMonitor_duressPwdOpen}", "${ele_rtMonitor_duressFingerOpen}", "${ele_rtMonitor_duressOpen}",
						"${ele_rtMonitor_openTimeout}", "${ele_newEventNo_58}", "${ele_newEventNo_54}", "${ele_newEventNo_55}", "${ele_newEventNo_56}", "${ele_newEventNo_57}"}}, 1),
		DISABLE(new String[][]{{"${ele_rtMonitor_unknown}"},{"${ele_rtMonitor_unknown}"}}, 2);

		private String[][] values;
		private int index;

		Alarm(String[][] values, int index){
			this.values = values;
			this.index = index;
		}

		/**
		 * 解析当前告警的类型。
		 * @param alarmLevel 当前报警的级别；为0时直接返回报警值。
		 * @param alarm 当前报警信息值。
		 * @return 当前实时报警类型。
		 */
		public static int getAlarmType(int alarmLevel, int alarm){
			// At level 0 the raw alarm is used directly as the column, so it must lie within the
			// four-entry level-0 row.
			if(alarmLevel == 0){
				return alarm;
			}
			//报警信息解析。
			if((alarm&0x08) == 0x08 
					&& (alarm&0x04) == 0x04){
				return 5;//胁迫开门。
			}else if((alarm&0x08) == 0x08){
				return 4;//胁迫指纹开门。
			}
			else if((alarm&0x04) == 0x04){
				return 3;//胁迫密码开门。
			}
			else if((alarm&0x02) == 0x02){
				return 2;//防拆报警。
			}
			else if((alarm&0x01) == 0x01){
				return 1;//强制开门。
			}else if((alarm&0x10) == 0x10){
				return 6;//开门超时。
			}
			//事件告警信息解析。
			else if((alarm&0x100) == 0x100){
				return 7;
			}else if((alarm&0x200) == 0x200){
				return 8;
			}else if((alarm&0x400) == 0x400){
				return 9;
			}else if((alarm&0x800) == 0x800){
				return 10;
			}else if((alarm&0x1000) == 0x1000){
				return 11;
			}
			return 0;
		}

		public static String getValue(int index, int alarmLevel, int alarmIndex){
			for(Alarm c : Alarm.values()) {
				if(c.getIndex() == index) {
					if(index==0 || index==2){
						return c.values[0][0];
					}else{
						alarmIndex = getAlarmType(alarmLevel, alarmIndex);
						// alarmLevel picks the row: 0 has four entries and 1 has twelve, matching
						// the 0 to 11 range of getAlarmType. Any other level is out of bounds.
						return c.values[alarmLevel][alarmIndex];
					}
				}
			}
			return null;
		}

		public int getIndex() {
			return index;
		}

		public String[][] getValues() {
			return values;
		}
	}
	public enum FloorImage{
		OFFLINE(new String[][][][]{{{{"offline"}}}}, 0),
		/* [alarmLevel][alarmState][relayState][sensor] */
		ONLINE(new String[][][][]{{{{"nosensor_old", "closed_old", "opened_old"},  {"nosensor_old", "closed_old", "opened_old"}},
				{{"alarm_nosensor_old", "alarm_closed_old", "alarm_opened_old"}, {"alarm_nosensor_old", "alarm_closed_old", "alarm_opened_old"}},
				{{"open_timeout_old", "open_timeout_old", "open_timeout_old"},   {"open_timeout_old", "open_timeout_old", "open_timeout_old"}},
				{{"alarm_nosensor_old", "alarm_closed_old", "alarm_opened_old"}, {"alarm_nosensor_old", "alarm_closed_old", "alarm_opened_old"}}},
				{{{"nosensor", "closed", "opened"}, {"nosensor_unlocked", "closed_unlocked", "opened_unlocked"}},
						{{"alarm_nosensor", "alarm_closed", "alarm_opened"}, {"alarm_nosensor_unlocked", "alarm_closed_unlocked", "alarm_opened_unlocked"}},
						{{"alarm_nosensor", "alarm_timeout", "alarm_timeout"}, {"alarm_nosensor_unlocked", "alarm_timeout_unlocked", "alarm_timeout_unlocked"}}}}, 1),
		DISABLE(new String[][][][]{{{{"disabled"}}}}, 2);

		private String[][][][] values;
		private int index;

		FloorImage(String[][][][] values, int index){
			this.values = values;
			this.index = index;
		}

		/**
		 * 解析当前状态告警。
		 * @param alarm 当前报警值。
		 * @return 0-无告警；1-告警；2-开门超时告警。
		 */
		private static int getAlarmState(int alarm){
			// Open timeout wins over every other bit, so 0x11 gives 2.
			if((alarm&0x10) == 0x10){
				return 2;//开门超时告警。
			}
			if((alarm&0x0F) != 0){
				return 1;//强制开门、防拆或胁迫报警。
			}
			// Shifting by 8 and masking with 0x1F tests the five event bits 0x100 to 0x1000; for
			// example, 0x200 gives 1.
			if(((alarm>>8)&0x1F) != 0){
				return 1;//事件告警信息解析。
			}

			return 0;
		}

		public static String getValue(int index, int alarmLevel, int alarmIndex, int relayIndex, int sensorIndex){
			for(FloorImage c : FloorImage.values()) {
				if(c.getIndex() == index) {
					//离线或禁用时只有一种图片。
					if(index==0 || index==2){
						// Offline and disabled constants hold a single image, so the other indexes
						// are ignored.
						return c.values[0][0][0][0];
					}else{
						//在线时根据告警、继电器和门磁状态选择图片。
						alarmIndex = getAlarmState(alarmIndex);
						// For ONLINE the indexes are alarm level 0 or 1, the 0 to 2 state from
						// getAlarmState, relay state 0 or 1, and sensor 0 to 2. Level 1, state 1,
						// relay 1 and sensor 2 give "alarm_opened_unlocked".
						return c.values[alarmLevel][alarmIndex][relayIndex][sensorIndex];
					}
				}
			}
			return null;
		}

		public int getIndex() {
			return index;
		}

		public String[][][][] getValues() {
			return values;
		}
	}
	public enum AuxInImage{
		OFFLINE (new String[]{"off"}, 0),
		ONLINE(new String[]{"on"}, 1),
		DISABLE(new String[]{"disable"}, 2);
		private String[] values;
		private int index;

		AuxInImage(String[] values, int index){
			this.values = values;
			this.index = index;
		}

		public static String getValue(int index){
			// Each constant has one entry, so valueIndex must be 0, which this overload passes.
			return getValue(index, 0);
		}

		public static String getValue(int index, int valueIndex){
			for(AuxInImage c : AuxInImage.values()) {
				if(c.getIndex() == index) {
					return c.values[valueIndex];
				}
			}
			return null;
		}

		public int getIndex() {
			return index;
		}

		public String[] getValues() {
			return values;
		}
	}
	public enum AuxOutImage{
		OFFLINE(new String[]{"off"}, 0),
		ONLINE(new String[]{"on"}, 1),
		DISABLE(new String[]{"disable"}, 2);
		private String[] values;
		private int index;

		AuxOutImage(String[] values, int index){
			this.values = values;
			this.index = index;
		}

		public static String getValue(int index){
			// As in AuxInImage, each constant has one entry, so 0 is the only usable valueIndex.
			return getValue(index, 0);
		}

		public static String getValue(int index, int valueIndex){
			for(AuxOutImage c : AuxOutImage.values()) {
				if(c.getIndex() == index) {
					return c.values[valueIndex];
				}
			}
			return null;
		}

		public int getIndex() {
			return index;
		}

		public String[] getValues() {
			return values;
		}
	}
	public enum EventLevelColor{
		LEVEL0("green", 0),
		LEVEL1("#E57A14", 1),
		LEVEL2("red", 2);

		private String value;
		private int index;

		EventLevelColor(String value, int index){
			this.value = value;
			this.index = index;
		}

		/**
		 * Maps event level 0, 1 or 2 to a color name or hex code; other levels give null.
		 */
		public static String getValue(int index){
			for(EventLevelColor c : EventLevelColor.values()) {
				if(c.getIndex() == index) {
					return c.value;
				}
			}
			return null;
		}

		public String getValue() {
			return value;
		}

		public int getIndex() {
			return index;
		}
	}
}
