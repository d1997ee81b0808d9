/*
 * Builds parallel lists of person column names and value keys, in the same order, so index i in
 * one matches index i in the other. getElePersonData fills a value map, keyed by person id, whose
 * inner keys match getElePersonValFields.
 */
package com.zk.ele.util;

import com.zk.common.util.EnvironmentUtil;
import com.zk.common.util.Validator;
import com.zk.ele.entity.ElePerson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElePersonUtil {

	/**
	 * With containsId set, returns 5 names starting with "id"; otherwise 4.
	 */
	public static String[] getElePersonFields(boolean containsId) throws Exception {
		String[] updateFieldsEle = null;
		List<String> updateFieldsList = new ArrayList<String>();
		if (containsId) {
			updateFieldsList.add("id");
		}
		updateFieldsList.add("is_set_valid_time");
		updateFieldsList.add("start_time");
		updateFieldsList.add("end_time");
		updateFieldsList.add("super_auth");
		updateFieldsEle = new String[updateFieldsList.size()];
		updateFieldsEle = updateFieldsList.toArray(updateFieldsEle);
		return updateFieldsEle;
	}
	
	public static String[] getElePersonValFields(boolean containsId) throws Exception {
		String[] valFields = null;
		List<String> updateFieldsList = new ArrayList<String>();
		if (containsId) {
			updateFieldsList.add("id");
		}
		updateFieldsList.add("validTime");
		updateFieldsList.add("startTime");
		updateFieldsList.add("endTime");
		updateFieldsList.add("superAuth");
		valFields = new String[updateFieldsList.size()];
		valFields = updateFieldsList.toArray(valFields);
		return valFields;
	}
	
	public static Map<String, Map<String, String>> getElePersonData(ElePerson elePerson) throws Exception {
		Map<String, Map<String, String>> updateData = new HashMap<String, Map<String,String>>();
		Map<String, String> temp = new HashMap<String, String>();
		temp.put("id", elePerson.getId().toString());
		// The boolean flag is stored as "1" or "0".
		temp.put("validTime", elePerson.getIsSetValidTime() ? "1" : "0");
		// Missing times become ""; present ones are formatted with the system long date pattern.
		temp.put("startTime", Validator.isNotNull(elePerson.getStartTime()) ? 
				new SimpleDateFormat(EnvironmentUtil.getSysLongDataFmt()).format(elePerson.getStartTime()) : "");
		temp.put("endTime", Validator.isNotNull(elePerson.getEndTime()) ? 
				new SimpleDateFormat(EnvironmentUtil.getSysLongDataFmt()).format(elePerson.getEndTime()) : "");
		// A null super-auth value is stored as "0".
		temp.put("superAuth", Validator.isNotNull(elePerson.getSuperAuth()) ? elePerson.getSuperAuth().toString() : "0");
		// The outer map always holds exactly one entry, for this person.
		updateData.put(elePerson.getId().toString(), temp);
		return updateData;
	}
}
