/* Stand-in for the platform's com.zk.auth.bean.AuthSingleTableFilterSupport: the members the elevator module calls. */
package com.zk.auth.bean;

public interface AuthSingleTableFilterSupport {
}
