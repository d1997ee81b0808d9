package com.zk.ele.dao.impl;

import com.zk.bll.dao.impl.DevMonitorDao;
import com.zk.ele.dao.IEleDevMonitorDao;
import com.zk.ele.entity.EleDevMonitor;

import org.springframework.stereotype.Repository;

/**
 * 电梯设备监控Dao。<br>
 */
@Repository
public class EleDevMonitorDao extends DevMonitorDao<EleDevMonitor> implements IEleDevMonitorDao {
}
