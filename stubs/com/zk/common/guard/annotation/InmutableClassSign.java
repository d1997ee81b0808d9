/* Stand-in for the platform's com.zk.common.guard.annotation.InmutableClassSign: the members the elevator module calls. */
package com.zk.common.guard.annotation;

public @interface InmutableClassSign {
    String module();
}
