/*
 * Holds the elevator module's fixed numbers and lookup tables: device modes, parameter key lists,
 * verify modes, event numbers with their "${...}" labels, linkage and action types, and auxiliary
 * input addresses. The static block fills the maps and lists in a set order, because several are
 * built from others. CANCEL_ALARM_VALUE copies the keys of CANCEL_ALARM_TYPE, OLD_EVENT starts as
 * a copy of PUBLIC_EVENT, and GLOBAL_MSG_EVENT is OLD_EVENT plus OLD_FP_EVENT minus
 * GLOBAL_LINKAGE_TRIGGER_FILTER. The collections built with new are public and changeable, so any
 * code that writes to them changes them for every reader. The Arrays.asList lists are fixed-size.
 */
package com.zk.ele.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 电梯模块常量。
 * Event, verify-mode and alarm names are "${key}" message placeholders, the same form EleEnumUtil
 * uses for its labels: events are ${ele_newEventNo_<no>}, verify modes ${ele_verifyMode_<no>}.
 * Event numbers follow the level bands the code applies (EleDeviceUtil.getDefaultEventTypeById,
 * EleRTMonitorBiz.getLatestRecords): 0-19 and 200+ normal, 20-99 warning, 28 and 100-199 alarm.
 * Numbers the code does not fix are plain choices of this module.
 */
public class EleConstUtil {

	/** 设备模式：联网（ele.deviceMode 默认 "1"） */
	public static final short DEV_MODE_ONLINE = 1;
	/** 设备模式：脱机（按RS485地址识别）; any value other than ONLINE, 2 chosen */
	public static final short DEV_MODE_OFFLINE = 2;

	/** 功能开启：设备参数值 "1" */
	public static final Integer ENABLE = 1;

	/** 通讯参数（设备参数 type=1） */
	public static final List<String> DEV_COMM_KEY_PARAM_LIST = Arrays.asList(
			"IPAddress", "NetMask", "GATEIPAddress", "IpPort", "CommType", "CommPwd", "ComPort", "ComAddress", "Baudrate");
	/** 功能参数（设备参数 type=2，EleRedisHandle.getDevExtendOption / EleDeviceUtil.isSupportFun 读取） */
	public static final List<String> DEV_FUN_KEY_PARAM_LIST = Arrays.asList(
			"~IsOnlyRFMachine", "~CardFormatFunOn", "~LossCardFunOn", "DelAllLossCardFunOn", "LogIDFunOn",
			"~REXInputFunOn", "~SupAuthrizeFunOn", "~RelayStateFunOn", "~Ext485ReaderFunOn", "~TimeAPBFunOn",
			"~CtlAllRelayFunOn", "DisableUserFunOn", "~MaxUserCount", "~MaxAttLogCount", "~MaxUserFingerCount",
			"MThreshold");

	/** 其他验证方式：软件/手动产生的事件 */
	public static final Integer VERIFY_MODE_OTHERS = 200;
	/** 验证方式：编号 -> 名称；"" = 未定义（EleDeviceUtil 以 VERIFY_MODE_UNDEFINED 代替） */
	public static final Map<Integer, String> VERIFY_MODE = new HashMap<>();
	/** 设备未上报 VerifyStyles 时的验证方式（不含指纹；4 = 仅刷卡，3/4/7/11 = C3 可用方式） */
	public static final List<Integer> OLD_VERIFY_MODE = Arrays.asList(3, 4, 7, 11);
	/** 同上，非纯RF设备追加的指纹验证方式（6 = 卡或指纹） */
	public static final List<Integer> OLD_FP_VERIFY_MODE = Arrays.asList(1, 5, 6, 9, 10, 12);

	/** 事件点类型；NONE 也用作“无事件点id” */
	public static final int EVENT_POINT_TYPE_NONE = -1;
	/**
	 * The three real point types take 0 to 2, so none of them collides with the -1 of NONE, which
	 * also serves as "no id".
	 */
	public static final int EVENT_POINT_TYPE_READER = 0;
	public static final int EVENT_POINT_TYPE_AUX_IN = 1;
	public static final int EVENT_POINT_TYPE_AUX_OUT = 2;

	/** 设备未上报字段（linkid/linkevent/alarmtype） */
	public static final int FUNCTION_UNSUPPORT = -1;

	/** 联动事件：其 verified 字段为触发条件 */
	public static final int EVENT_LINKCONTROL = 6;
	/** 操作类型（controlDev），同时记录为同号事件 */
	public static final Integer OPEN_FLOOR = 3;
	/**
	 * These operation numbers are also the keys of PUBLIC_EVENT, so changing one also changes the
	 * event number that is recorded; 6 is skipped here because it is EVENT_LINKCONTROL.
	 */
	public static final Integer CLOSE_FLOOR = 4;
	public static final Integer ENABLE_NORMAL_OPEN = 5;
	public static final Integer DISABLE_NORMAL_OPEN = 7;
	/** 取消报警：操作类型，也是设备事件（verified/alarmtype 为报警类型） */
	public static final Integer CANCEL_ALARM = 9;

	/** 取消报警类型 -> 描述；编号同 EleEnumUtil.Alarm.getAlarmType */
	public static final Map<Integer, String> CANCEL_ALARM_TYPE = new LinkedHashMap<>();
	/**
	 * Filled in the static block with the keys of CANCEL_ALARM_TYPE, in its insertion order (1 to
	 * 11), because that map is a LinkedHashMap.
	 */
	public static final List<Integer> CANCEL_ALARM_VALUE = new ArrayList<>();

	/** 未定义事件名称前缀 */
	public static final String EVENT_NO_UNDEFINED = "${ele_event_undefined}";

	/** 公共事件（软件记录，所有设备共有） */
	public static final Map<Integer, String> PUBLIC_EVENT = new HashMap<>();
	/** 默认事件（含公共事件） */
	public static final Map<Integer, String> OLD_EVENT = new HashMap<>();
	/** 非纯RF设备追加的指纹事件 */
	public static final Map<Integer, String> OLD_FP_EVENT = new HashMap<>();
	/** 自定义事件；300 = 联动输出触发 */
	public static final Map<Integer, String> CUSTOM_EVENT_NORMAL = new HashMap<>();
	/** 可触发联动的事件 -> 联动描述中的触发条件 */
	public static final Map<Integer, String> GLOBAL_MSG_EVENT = new HashMap<>();

	/** 报警事件（级别2）：28 与 100-199 */
	public static final List<Integer> ALARM_EVENT = new ArrayList<>();
	/** 事件点为辅助输入 / 辅助输出的事件 */
	public static final List<Integer> AUXIN_EVENT = Arrays.asList(220, 221);
	/**
	 * Events 220/221 and 202/203 also appear in NOT_RELATED_TO_READER_FILTER, so they never get a
	 * reader name.
	 */
	public static final List<Integer> AUXOUT_EVENT = Arrays.asList(202, 203);
	/** 不填写读头名称的事件 */
	public static final List<Integer> NOT_RELATED_TO_READER_FILTER = Arrays.asList(
			3, 4, 5, 6, 7, 8, 9, 54, 55, 56, 57, 58, 100, 103, 200, 201, 202, 203, 204, 205, 206, 220, 221, 300);
	/** 以卡号代替pin作唯一键的事件（无人员的卡事件） */
	public static final List<Integer> CARD_PERSON_REPEATED_EVENT_FILTER = Arrays.asList(27, 28);
	/** 不能触发联动的事件（软件操作、联动本身），不可为空 */
	public static final List<Integer> GLOBAL_LINKAGE_TRIGGER_FILTER = Arrays.asList(3, 4, 5, 6, 7, 8, 9, 300);
	/** 人员触发的事件（可设置联动人员） */
	public static final List<Integer> GLOBAL_LINKAGE_TRIGGER_PER_FILTER = Arrays.asList(0, 1, 2, 20, 21, 22, 23, 101, 102);

	/** 邮件正文：时间、区域、设备、事件点、事件、卡号、姓名、读头、验证方式 */
	public static final String MAIL_CONTENT_FORMAT = "${common_time}: %s<br/>${ele_mail_area}: %s<br/>"
			+ "${common_dev_name}: %s<br/>${common_eventPoint}: %s<br/>${common_eventDescription}: %s<br/>"
			+ "${pers_card_cardNo}: %s<br/>${pers_leftMenu_person}: %s<br/>${ele_mail_reader}: %s<br/>"
			+ "${ele_mail_verifyMode}: %s";

	/** 联动媒体类型 */
	public static final short MAIL = 1;
	/**
	 * Each media type needs its own value; a new type must not reuse 1 to 3.
	 */
	public static final short SMS = 2;
	public static final short AUDIO = 3;

	/** 视频联动动作类型；RECORD/CAPTURE 同 executeVideoLinkage 的位值 1/2 */
	public static final short RECORD = 1;
	/**
	 * These are bit values: 4 is the next free bit after 1 and 2, so record plus pop-up combines
	 * to 5 without clashing with capture.
	 */
	public static final short CAPTURE = 2;
	public static final short POP_UP_VIDEO = 4;

	/** 联动输出动作类型；其他值（如1）= 开启 actionTime 秒 */
	public static final int ACTION_CLOSE = 0;
	/**
	 * 1 is left out on purpose, because any value other than 0 or 2 means open for actionTime
	 * seconds.
	 */
	public static final int ACTION_NORMAL_OPEN = 2;

	/** C3 设备机型（MachineType），值未由代码确定 */
	public static final short DEVICE_C3_100 = 1;
	public static final short DEVICE_C3_200 = 2;
	public static final short DEVICE_C3_400 = 4;
	public static final short DEVICE_C3_400_TO_200 = 5;

	/** 辅助输入默认名称前缀（名称 = 前缀-序号） */
	public static final String AUX_IN_NAME = "AuxIn";
	/** 辅助输入地址表：{auxNo, 丝印编号} */
	public static final List<String[]> IN_ADDRESS_CHOICES = new ArrayList<>();

	/** 不过滤任何id时使用的占位id */
	public static final String NO_FILTER_IDS = "-1";

	static {
		// Numbers 0, 2 and 8 map to "" (undefined), while a number with no entry at all, such as
		// 13, gives null from get; callers see two different kinds of "no name".
		VERIFY_MODE.put(0, "");
		VERIFY_MODE.put(1, "${ele_verifyMode_1}");
		VERIFY_MODE.put(2, "");
		VERIFY_MODE.put(3, "${ele_verifyMode_3}");
		VERIFY_MODE.put(4, "${ele_verifyMode_4}");
		VERIFY_MODE.put(5, "${ele_verifyMode_5}");
		VERIFY_MODE.put(6, "${ele_verifyMode_6}");
		VERIFY_MODE.put(7, "${ele_verifyMode_7}");
		VERIFY_MODE.put(8, "");
		VERIFY_MODE.put(9, "${ele_verifyMode_9}");
		VERIFY_MODE.put(10, "${ele_verifyMode_10}");
		VERIFY_MODE.put(11, "${ele_verifyMode_11}");
		VERIFY_MODE.put(12, "${ele_verifyMode_12}");
		// Keyed through VERIFY_MODE_OTHERS, so software or manual events (verify mode 200) still
		// get a label.
		VERIFY_MODE.put(VERIFY_MODE_OTHERS, "${common_verifyMode_other}");

		// Alarm types 7 to 11 reuse event labels; for example, type 7 shows the text of event 58,
		// and type 8 shows that of event 54.
		CANCEL_ALARM_TYPE.put(1, "${ele_rtMonitor_openForce}");
		CANCEL_ALARM_TYPE.put(2, "${ele_rtMonitor_tamper}");
		CANCEL_ALARM_TYPE.put(3, "${ele_rtMonitor_duressPwdOpen}");
		CANCEL_ALARM_TYPE.put(4, "${ele_rtMonitor_duressFingerOpen}");
		CANCEL_ALARM_TYPE.put(5, "${ele_rtMonitor_duressOpen}");
		CANCEL_ALARM_TYPE.put(6, "${ele_rtMonitor_openTimeout}");
		CANCEL_ALARM_TYPE.put(7, "${ele_newEventNo_58}");
		CANCEL_ALARM_TYPE.put(8, "${ele_newEventNo_54}");
		CANCEL_ALARM_TYPE.put(9, "${ele_newEventNo_55}");
		CANCEL_ALARM_TYPE.put(10, "${ele_newEventNo_56}");
		CANCEL_ALARM_TYPE.put(11, "${ele_newEventNo_57}");
		// Copies the keys as they are at this moment, so a type put into CANCEL_ALARM_TYPE after
		// this line would be missing from CANCEL_ALARM_VALUE.
		CANCEL_ALARM_VALUE.addAll(CANCEL_ALARM_TYPE.keySet());

		// The keys are the operation constants, which keeps each operation and the event it
		// records under the same number; 8 has no constant of its own.
		PUBLIC_EVENT.put(OPEN_FLOOR, "${ele_newEventNo_3}");
		PUBLIC_EVENT.put(CLOSE_FLOOR, "${ele_newEventNo_4}");
		PUBLIC_EVENT.put(ENABLE_NORMAL_OPEN, "${ele_newEventNo_5}");
		PUBLIC_EVENT.put(DISABLE_NORMAL_OPEN, "${ele_newEventNo_7}");
		PUBLIC_EVENT.put(8, "${ele_newEventNo_8}");
		PUBLIC_EVENT.put(CANCEL_ALARM, "${ele_newEventNo_9}");

		// This must run after PUBLIC_EVENT is filled, because putAll copies only the entries
		// present now.
		OLD_EVENT.putAll(PUBLIC_EVENT);
		OLD_EVENT.put(0, "${ele_newEventNo_0}");
		OLD_EVENT.put(1, "${ele_newEventNo_1}");
		OLD_EVENT.put(2, "${ele_newEventNo_2}");
		OLD_EVENT.put(EVENT_LINKCONTROL, "${ele_newEventNo_6}");
		// Events 20 to 23 fall in the warning band (20-99), and 28 is the one alarm below 100.
		OLD_EVENT.put(20, "${ele_newEventNo_20}");
		OLD_EVENT.put(21, "${ele_newEventNo_21}");
		OLD_EVENT.put(22, "${ele_newEventNo_22}");
		OLD_EVENT.put(23, "${ele_newEventNo_23}");
		OLD_EVENT.put(27, "${ele_newEventNo_27}");
		OLD_EVENT.put(28, "${ele_newEventNo_28}");
		OLD_EVENT.put(54, "${ele_newEventNo_54}");
		OLD_EVENT.put(55, "${ele_newEventNo_55}");
		OLD_EVENT.put(56, "${ele_newEventNo_56}");
		OLD_EVENT.put(57, "${ele_newEventNo_57}");
		OLD_EVENT.put(58, "${ele_newEventNo_58}");
		// The alarm band: 102 is missing here because it belongs only to fingerprint devices
		// (OLD_FP_EVENT).
		OLD_EVENT.put(100, "${ele_newEventNo_100}");
		OLD_EVENT.put(101, "${ele_newEventNo_101}");
		OLD_EVENT.put(103, "${ele_newEventNo_103}");
		// Events 200 to 206 and 220/221 are in the normal band (200 and up).
		OLD_EVENT.put(200, "${ele_newEventNo_200}");
		OLD_EVENT.put(201, "${ele_newEventNo_201}");
		OLD_EVENT.put(202, "${ele_newEventNo_202}");
		OLD_EVENT.put(203, "${ele_newEventNo_203}");
		OLD_EVENT.put(204, "${ele_newEventNo_204}");
		OLD_EVENT.put(205, "${ele_newEventNo_205}");
		OLD_EVENT.put(206, "${ele_newEventNo_206}");
		OLD_EVENT.put(220, "${ele_newEventNo_220}");
		OLD_EVENT.put(221, "${ele_newEventNo_221}");

		// These are kept apart from OLD_EVENT but are still merged into GLOBAL_MSG_EVENT below, so
		// fingerprint events can trigger linkages.
		OLD_FP_EVENT.put(34, "${ele_newEventNo_34}");
		OLD_FP_EVENT.put(102, "${ele_newEventNo_102}");

		// This map is not merged into GLOBAL_MSG_EVENT, and 300 is in the trigger filter anyway.
		CUSTOM_EVENT_NORMAL.put(300, "${ele_newEventNo_300}");

		// Worked count: OLD_EVENT has 33 entries (6 public plus 27) and OLD_FP_EVENT adds 2,
		// giving 35. Removing 3, 4, 5, 6, 7, 8 and 9 leaves 28; removing 300 does nothing here
		// because it was never added.
		GLOBAL_MSG_EVENT.putAll(OLD_EVENT);
		GLOBAL_MSG_EVENT.putAll(OLD_FP_EVENT);
		for (Integer eventNo : GLOBAL_LINKAGE_TRIGGER_FILTER) {
			GLOBAL_MSG_EVENT.remove(eventNo);
		}

		// The list ends up with 101 entries: 28 and then 100 to 199. The bound is exclusive, so
		// 200 stays a normal event; contains on this list is a linear scan.
		ALARM_EVENT.add(28);
		for (int eventNo = 100; eventNo < 200; eventNo++) {
			ALARM_EVENT.add(eventNo);
		}

		// Each entry is {auxNo, label}, kept in insertion order (9 to 12) for the choices shown.
		IN_ADDRESS_CHOICES.add(new String[] {"9", "IN9"});
		IN_ADDRESS_CHOICES.add(new String[] {"10", "IN10"});
		IN_ADDRESS_CHOICES.add(new String[] {"11", "IN11"});
		IN_ADDRESS_CHOICES.add(new String[] {"12", "IN12"});
	}
}
