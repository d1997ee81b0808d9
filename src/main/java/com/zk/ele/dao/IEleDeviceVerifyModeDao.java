/*
 * Verify mode DAO that types the generic verify mode DAO to elevator records.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.IDeviceVerifyModeDao;
import com.zk.ele.entity.EleDeviceVerifyMode;

public interface IEleDeviceVerifyModeDao extends IDeviceVerifyModeDao<EleDeviceVerifyMode> {

}
