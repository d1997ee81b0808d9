/* Stand-in for the platform's com.zk.common.aop.annotation.LogProp: the members the elevator module calls. */
package com.zk.common.aop.annotation;

public @interface LogProp {
}
