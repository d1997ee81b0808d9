/*
 * Device monitor DAO that types the generic monitor DAO to elevator records.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.IDevMonitorDao;
import com.zk.ele.entity.EleDevMonitor;

public interface IEleDevMonitorDao extends IDevMonitorDao<EleDevMonitor> {

}
