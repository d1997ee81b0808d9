/* Stand-in for the platform's com.zk.bll.entity.DevOpStateBean: the members the elevator module calls. */
package com.zk.bll.entity;

public class DevOpStateBean {
    public DevOpStateBean() {
    }
}
