/* Stand-in for the platform's com.zk.common.guard.auth.IModuleAuthDefault: the members the elevator module calls. */
package com.zk.common.guard.auth;

public interface IModuleAuthDefault {
}
