/*
 * Serializable holiday subtype that adds no fields or methods to Holiday.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.Holiday;

import java.io.Serializable;

public class EleHoliday extends Holiday implements Serializable {

}
