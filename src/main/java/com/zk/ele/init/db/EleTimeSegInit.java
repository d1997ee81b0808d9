/*
 * Builds the one default elevator time segment used at database init. Its name and its second text
 * field both take the same localized 24-hour-access text, and it carries a fixed init code. Its
 * sixty time points are parsed from text by a helper. The list that is returned always holds
 * exactly this single segment, and the task reports init order 61.
 */
package com.zk.ele.init.db;

import com.zk.common.bean.InitDBDataRunnable;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.ele.entity.EleTimeSeg;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

/**
 * 初始化电梯时间段
 */
public class EleTimeSegInit implements InitDBDataRunnable {

	/**
	 * 初始化数据
	 * @return
	 */
	@Override
	public List<?> getInitDBData() {
		// Only one segment is ever added, so callers get a one-element list.
		List<EleTimeSeg> timeSegList = new ArrayList<>();
		
		// 共60个时间点，每6个为一组，每组第一个区间为 00:00-23:59，其余区间为空
		EleTimeSeg timeSeg = new EleTimeSeg(
				ApplicationContextUtil.getValue("common_timeSeg_24HoursAccess"),
				ApplicationContextUtil.getValue("common_timeSeg_24HoursAccess"),
				"INIT_CODE_24HOURS_ACCESS", 
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("23:59:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00"),
				strFmtTime("00:00:00")
			);
		// With the pattern in the constructor call, group one reads 00:00–23:59, 00:00–00:00,
		// 00:00–00:00, and the other nine groups repeat it.
		timeSegList.add(timeSeg);
		return timeSegList;
	}

	@Override
	public int getInitOrder() {
		// 61 is one below the person init task's 62.
		return 61;
	}
	
	/**
	 * Time.valueOf accepts only "hh:mm:ss" text and throws IllegalArgumentException otherwise, so
	 * a value such as "00:00" would abort this init.
	 */
	private Time strFmtTime(String time) {
		return Time.valueOf(time);
	}
}
