/* Stand-in for the platform's com.zk.auth.entity.AuthUser: the signed-in user with the areas and departments he may see. */
package com.zk.auth.entity;

import com.zk.base.entity.BaseArea;
import com.zk.pers.entity.PersDepartment;

import java.util.HashSet;
import java.util.Set;

public class AuthUser {
    private String username;
    private Boolean isSuperuser;
    private Set<BaseArea> areaSet = new HashSet<BaseArea>();
    private Set<PersDepartment> deptSet = new HashSet<PersDepartment>();

    public AuthUser(String username, Boolean isSuperuser) {
        this.username = username;
        this.isSuperuser = isSuperuser;
    }

    /** the ids of the user's departments, comma-separated; "" when he has none */
    public String deptIds() {
        StringBuilder ids = new StringBuilder();
        for (PersDepartment dept : deptSet) {
            ids.append(ids.length() > 0 ? "," : "").append(dept.getId());
        }
        return ids.toString();
    }

    public String getUsername() {
        return username;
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
