/* Stands in for the platform's data access of BaseArea (generic Hibernate work of BaseDao). */
package com.zk.base.dao.impl;

import com.zk.base.entity.BaseArea;
import com.zk.common.dao.generic.BaseDao;
import org.springframework.stereotype.Repository;

@Repository
public class BaseAreaDao extends BaseDao<BaseArea> {
}
