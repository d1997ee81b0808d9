/* Stand-in for the platform's com.zk.pers.dao.IPersBioTemplateDao: data access of PersBioTemplate, used by the personnel stand-ins. */
package com.zk.pers.dao;

import com.zk.common.dao.generic.IBaseDao;
import com.zk.pers.entity.PersBioTemplate;

public interface IPersBioTemplateDao extends IBaseDao<PersBioTemplate> {
}
