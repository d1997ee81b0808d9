/* Stand-in for the platform's com.zk.common.guard.license.bean.SystemModule: the members the elevator module calls. */
package com.zk.common.guard.license.bean;

public enum SystemModule {
    ELE;
}
