/* Stand-in for the platform's com.zk.common.guard.license.bean.ModuleCode: the members the elevator module calls. */
package com.zk.common.guard.license.bean;

public enum ModuleCode {
    ELE("ele");
    private String code;

    ModuleCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
