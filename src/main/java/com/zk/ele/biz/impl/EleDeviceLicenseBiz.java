/*
 * Counts the EleDevice rows of one device mode through the shared device service, giving the
 * number of devices of that mode already stored.
 */
package com.zk.ele.biz.impl;

import com.zk.common.guard.annotation.InmutableClassSign;
import com.zk.ele.biz.IEleDeviceBiz;
import com.zk.ele.biz.IEleDeviceLicenseBiz;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("eleDeviceLicenseBiz")
@InmutableClassSign(module="ele")
public class EleDeviceLicenseBiz implements IEleDeviceLicenseBiz{
	
	Logger logger = Logger.getLogger(EleDeviceLicenseBiz.class);
	
	@Autowired
	private IEleDeviceBiz eleDeviceBiz;


	@Override
	public int getBeforeLicensedCount(String deviceMode) {
		// deviceMode arrives as text and goes through Short.valueOf to match the query parameter,
		// so a non-numeric value throws NumberFormatException. The count query returns one row,
		// and its first element is cast to Long.
		long eleDevCount = (Long) eleDeviceBiz.find("select count(id) from EleDevice where deviceMode = ?", new Object[]{Short.valueOf(deviceMode)}).get(0);
		// The long count is narrowed to int.
		return (int) eleDevCount;
	}

}
