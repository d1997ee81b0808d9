/* Stand-in for the platform's com.zk.common.exception.ZKBusinessException: a refusal with a code and a message for the user. */
package com.zk.common.exception;

import com.zk.common.util.PageUtil;

public class ZKBusinessException extends RuntimeException {
    private final String code;

    /** The message's ${key} placeholders are resolved from the messages. */
    public ZKBusinessException(String code, String message) {
        super(PageUtil.i18n(message));
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
