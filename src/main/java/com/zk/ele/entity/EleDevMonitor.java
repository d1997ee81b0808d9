/*
 * A DevMonitor subtype with no fields or methods of its own.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.DevMonitor;

public class EleDevMonitor extends DevMonitor{

}
