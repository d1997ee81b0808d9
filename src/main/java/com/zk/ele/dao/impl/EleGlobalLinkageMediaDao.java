package com.zk.ele.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.ele.dao.IEleGlobalLinkageMediaDao;
import com.zk.ele.entity.EleGlobalLinkageMedia;

import org.springframework.stereotype.Repository;

/**
 * 电梯全局联动音频视频Dao。<br>
 */
@Repository
public class EleGlobalLinkageMediaDao extends BaseDao<EleGlobalLinkageMedia> implements IEleGlobalLinkageMediaDao {
}
