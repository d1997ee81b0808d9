/* Stand-in for the platform's com.zk.common.aop.annotation.LogDBItem: the members the elevator module calls. */
package com.zk.common.aop.annotation;

public @interface LogDBItem {
    String entityClass();
    String[] entityFields();
    String idsNameInReq();
}
