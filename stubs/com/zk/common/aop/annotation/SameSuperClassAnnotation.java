/* Stand-in for the platform's com.zk.common.aop.annotation.SameSuperClassAnnotation: marks the bean whose calls reach every bean of its superclass (SameSuperClassFanOut). */
package com.zk.common.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SameSuperClassAnnotation {
}
