/* Stand-in for the platform's com.zk.bll.biz.impl.LevelDeptBiz: the level-department links (deptId, level) of a module. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.ILevelBiz;
import com.zk.bll.biz.ILevelDeptBiz;
import com.zk.bll.dao.ILevelDeptDao;
import com.zk.common.biz.generic.BaseBiz;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;

public class LevelDeptBiz<T, D extends ILevelDeptDao<T>> extends BaseBiz<T, D> implements ILevelDeptBiz<T> {
    protected ILevelBiz levelBiz;
    @Autowired
    private SessionFactory sessionFactory;

    public LevelDeptBiz() {
    }

    /** Removes the links of the levels (comma-separated ids) with the departments (comma-separated ids). */
    public void delDeptLevel(String str, String str2) {
        for (String deptId : str2.split(",")) {
            for (String levelId : str.split(",")) {
                delete(findBy(new String[] { "deptId", "level.id" }, deptId.trim(), levelId.trim()));
            }
        }
    }

    /** Links the department(s) (comma-separated ids) with the levels (comma-separated ids) not linked yet. */
    @SuppressWarnings("unchecked")
    public void mergeDeptLevel(String str, String str2) {
        if (StringUtils.isBlank(str2)) {
            return;
        }
        Class<?> entityClass = GenericTypeResolver.resolveTypeArguments(getClass(), LevelDeptBiz.class)[0];
        ClassMetadata meta = sessionFactory.getClassMetadata(entityClass);
        try {
            for (String deptId : str.split(",")) {
                for (String levelId : str2.split(",")) {
                    if (findBy(new String[] { "deptId", "level.id" }, deptId.trim(), levelId.trim()).isEmpty()) {
                        T levelDept = (T) entityClass.newInstance();
                        meta.setPropertyValue(levelDept, "deptId", Integer.valueOf(deptId.trim()));
                        meta.setPropertyValue(levelDept, "level", levelBiz.get(levelId.trim()));
                        save(levelDept);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
