/*
 * Converts a comma-separated string into a list, either parsing each piece as an int or keeping it
 * as text. Each public converter splits on commas and hands the resulting array to its
 * list-building partner.
 */
package com.zk.ele.util.api;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外接口工具类
 */
public class EleCommonApiUtil {
	
    /**
     * 字符串转List
     * @param idString
     * @return
     */
	public static List<Integer> stringToList(String idString){  //字符串转int型列表
		// String.split drops trailing empty pieces, so "1,2," gives [1, 2]. An empty piece in the
		// middle, as in "1,,2", reaches parseInt and throws NumberFormatException.
		String[] idArray = idString.split(",");
		return toList(idArray);
	}
	
	public static List<Integer> toList(String[] idArray){ 
		List<Integer>idList=new ArrayList<Integer>();		
		for(String id:idArray){
			idList.add(Integer.parseInt(id));
		}		
		return idList;
	}
	
	 /**
	  * An empty input gives a one-element list holding "", because split returns [""] for it.
	  */
	 public static List<String> strToList(String idString){  //字符串转String型列表
			String[] idArray = idString.split(",");
			return list(idArray);
		}
		
		public static List<String> list(String[] idArray){ 
			List<String>idList=new ArrayList<String>();		
			for(String id:idArray){
				idList.add(id);
			}		
			return idList;
		}
}
