package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.IEleGlobalLinkageVidDao;
import com.zk.ele.entity.EleGlobalLinkageVid;

import org.springframework.stereotype.Repository;

/**
 * 全局联动视频Dao。<br>
 */
@Repository
public class EleGlobalLinkageVidDao extends BaseDao<EleGlobalLinkageVid> implements IEleGlobalLinkageVidDao {
}
