/* Stand-in for the platform's com.zk.pers.dao.impl.PersBioTemplateDao: data access of PersBioTemplate, used by the personnel stand-ins. */
package com.zk.pers.dao.impl;

import com.zk.common.dao.generic.BaseDao;
import com.zk.pers.dao.IPersBioTemplateDao;
import com.zk.pers.entity.PersBioTemplate;

import org.springframework.stereotype.Repository;

@Repository
public class PersBioTemplateDao extends BaseDao<PersBioTemplate> implements IPersBioTemplateDao {
}
