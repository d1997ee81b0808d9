package com.zk.ele.util;

import com.zk.bll.util.BllMonitorUtil;

/**
 * 监控util
 */
public class EleMonitorUtil extends BllMonitorUtil {
}
