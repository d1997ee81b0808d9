/* Stand-in for the platform's com.zk.common.aop.annotation.LogDB: the members the elevator module calls. */
package com.zk.common.aop.annotation;

public @interface LogDB {
    LogDBItem[] items();
}
