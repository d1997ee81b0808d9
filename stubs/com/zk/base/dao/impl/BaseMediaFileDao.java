/* Stands in for the platform's data access of BaseMediaFile (generic Hibernate work of BaseDao). */
package com.zk.base.dao.impl;

import com.zk.base.entity.BaseMediaFile;
import com.zk.common.dao.generic.BaseDao;
import org.springframework.stereotype.Repository;

@Repository
public class BaseMediaFileDao extends BaseDao<BaseMediaFile> {
}
