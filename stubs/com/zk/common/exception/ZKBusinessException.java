/* Stand-in for the platform's com.zk.common.exception.ZKBusinessException: the members the elevator module calls. */
package com.zk.common.exception;

public class ZKBusinessException extends RuntimeException {
    public ZKBusinessException(String str, String str2) {
    }
}
