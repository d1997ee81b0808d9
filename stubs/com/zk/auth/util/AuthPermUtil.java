/* Stand-in for the platform's com.zk.auth.util.AuthPermUtil: the signed-in user (no sign-in here) and his permission filters. */
package com.zk.auth.util;

import com.zk.auth.entity.AuthUser;
import com.zk.base.entity.BaseArea;
import com.zk.common.util.ApplicationContextUtil;
import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleTransaction;

import java.util.List;

import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;
import org.hibernate.SessionFactory;

public class AuthPermUtil {
    /** session attribute that holds the signed-in user */
    public static final String SESSION_USER = "authUser";
    /** the built-in superuser, who acts when nobody is signed in */
    private static final AuthUser SUPERUSER = new AuthUser("admin", Boolean.TRUE);

    /** the user held in the HTTP session of the current request, else the built-in superuser */
    public static AuthUser getCurrentUser() {
        try {
            HttpSession session = ServletActionContext.getRequest().getSession(false);
            if (session != null && session.getAttribute(SESSION_USER) instanceof AuthUser) {
                return (AuthUser) session.getAttribute(SESSION_USER);
            }
        } catch (RuntimeException e) {
            // no request in this thread: a background job acts as the superuser
        }
        return SUPERUSER;
    }

    public static String getUsername() {
        return getCurrentUser().getUsername();
    }

    /**
     * An HQL fragment (" and ...") that keeps the rows of the entity, under the alias, within the user's areas;
     * "" for a superuser. Devices carry the area, floors and device events reach it through their device,
     * events through their device id.
     */
    public static String getFilterHqlByUser(Class<?> clazz, String alias) {
        AuthUser user = getCurrentUser();
        if (user.getIsSuperuser()) {
            return "";
        }
        StringBuilder areaIds = new StringBuilder("-1");
        for (BaseArea area : user.getAreaSet()) {
            areaIds.append(',').append(area.getId());
        }
        if (EleDevice.class.equals(clazz)) {
            return " and " + alias + ".baseArea.id in (" + areaIds + ")";
        }
        if (EleTransaction.class.equals(clazz)) {
            return " and " + alias + ".devId in (select d.id from EleDevice d where d.baseArea.id in (" + areaIds + "))";
        }
        return " and " + alias + ".device.baseArea.id in (" + areaIds + ")";
    }

    /** the entities with the given comma-separated ids (all when null) that the user may see */
    public static <X> List<X> findAllByUser(Class<X> clazz, String ids) {
        String hql = "from " + clazz.getSimpleName() + " e where 1=1" + getFilterHqlByUser(clazz, "e");
        if (ids != null) {
            hql += " and e.id in (" + ids + ")";
        }
        return ApplicationContextUtil.getContext().getBean(SessionFactory.class).getCurrentSession()
                .createQuery(hql, clazz).list();
    }
}
