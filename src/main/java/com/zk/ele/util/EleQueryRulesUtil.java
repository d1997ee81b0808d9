/*
 * Formats rule names for display.
 */
package com.zk.ele.util;

import java.util.List;

public class EleQueryRulesUtil {
	private static final Short DEVICE_RULE_NAME_LENGTH=30;
	/**
	 * Each name is followed by " | ", including the last one; an empty list gives "".
	 */
	public static String nameListToString(List<String> nameList) {
		String nameStr="";
		for (String name : nameList) {
			nameStr+=name+" | ";
		}
		return nameStr;
	}
	public static String subStringRuleName(String ruleName){
		String name="";
		// A name of 30 or more characters is cut to 30 plus "...", giving 33 characters.
		if(ruleName.length()>=DEVICE_RULE_NAME_LENGTH){
			name=ruleName.substring(0, DEVICE_RULE_NAME_LENGTH)+"...";
		}else{
			name=ruleName;
		}
		return name;
		
	}
	
}
