/* Stand-in for the platform's com.zk.common.aop.annotation.SameSuperClassAnnotation: the members the elevator module calls. */
package com.zk.common.aop.annotation;

public @interface SameSuperClassAnnotation {
}
