/* Stand-in for the platform's com.zk.auth.entity.AuthUser: the members the elevator module calls. */
package com.zk.auth.entity;

import com.zk.base.entity.BaseArea;
import com.zk.pers.entity.PersDepartment;
import java.util.Set;

public class AuthUser {
    private Set<BaseArea> areaSet;
    private Set<PersDepartment> deptSet;
    private Boolean isSuperuser;

    public String deptIds() {
        throw new UnsupportedOperationException("AuthUser.deptIds");
    }

    public Set<BaseArea> getAreaSet() {
        return areaSet;
    }

    public Set<PersDepartment> getDeptSet() {
        return deptSet;
    }

    public Boolean getIsSuperuser() {
        return isSuperuser;
    }
}
