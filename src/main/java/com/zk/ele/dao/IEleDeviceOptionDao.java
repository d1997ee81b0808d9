/*
 * Device option DAO that types the generic option DAO to elevator options.
 */
package com.zk.ele.dao;

import com.zk.bll.dao.IDeviceOptionDao;
import com.zk.ele.entity.EleDeviceOption;

public interface IEleDeviceOptionDao extends IDeviceOptionDao<EleDeviceOption> {

}
