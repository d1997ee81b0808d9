/* Stand-in for the platform's com.zk.base.biz.impl.BaseAreaExtBiz: area permission of the current user by area name. */
package com.zk.base.biz.impl;

import com.zk.auth.entity.AuthUser;
import com.zk.auth.util.AuthPermUtil;
import com.zk.base.biz.IBaseAreaExtBiz;
import com.zk.base.entity.BaseArea;

import org.springframework.stereotype.Service;

@Service
public class BaseAreaExtBiz implements IBaseAreaExtBiz {
    /** true for a superuser, else when one of the user's areas has that name */
    public boolean hasAreaAuthByAreaName(String areaName) {
        AuthUser user = AuthPermUtil.getCurrentUser();
        if (user.getIsSuperuser()) {
            return true;
        }
        for (BaseArea area : user.getAreaSet()) {
            if (area.getName().equals(areaName)) {
                return true;
            }
        }
        return false;
    }
}
