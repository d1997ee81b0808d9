/* Stands in for the platform's data access of BaseMail (generic Hibernate work of BaseDao). */
package com.zk.base.dao.impl;

import com.zk.base.entity.BaseMail;
import com.zk.common.dao.generic.BaseDao;
import org.springframework.stereotype.Repository;

@Repository
public class BaseMailDao extends BaseDao<BaseMail> {
}
