package com.zk.ele.dao.api;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.ele.entity.EleReader;

/**
 * 电梯读头API接口。<br>
 */
public interface IEleReaderApiDao extends IBaseDao<EleReader> {
}
