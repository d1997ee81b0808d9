/*
 * Decides whether an operation is shown; it is hidden only when the id parses to 1.
 */
package com.zk.ele.util;

import javax.servlet.http.HttpServletRequest;

public class EleTimeSegUtil {
	
	public boolean filterOperateByTimeSeg(Object idObj, HttpServletRequest request) {
		boolean isShow = true;
		int id = Integer.parseInt(idObj.toString());
		if (id == 1) {
			isShow = false;
		}
		return isShow;
	}
}
