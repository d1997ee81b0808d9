/* Stand-in for the platform's com.zk.pers.biz.impl.PersDepartmentBiz: the persons of departments, from pers_person. */
package com.zk.pers.biz.impl;

import com.zk.common.util.ConverterUtil;
import com.zk.pers.biz.IPersDepartmentBiz;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PersDepartmentBiz implements IPersDepartmentBiz {
    @Autowired
    private SessionFactory sessionFactory;

    /**
     * The ids (comma-separated, "" for none) of the persons of the departments (comma-separated ids) that have a
     * record in the module's person entity (e.g. "elePerson": ElePerson, sharing the person's id).
     */
    public String getPersonByDept(String str, String str2) {
        List<Integer> deptIds = new ArrayList<Integer>();
        for (String deptId : StringUtils.split(StringUtils.defaultString(str), ",")) {
            deptIds.add(Integer.valueOf(deptId.trim()));
        }
        if (deptIds.isEmpty()) {
            return "";
        }
        List<?> personIds = sessionFactory.getCurrentSession()
                .createQuery("select p.id from PersPerson p, " + StringUtils.capitalize(str2) + " m where m.id = p.id and p.dept.id in (:depts) order by p.id")
                .setParameterList("depts", deptIds).list();
        return ConverterUtil.collConvertStr(personIds);
    }
}
