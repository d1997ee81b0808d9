/* Stand-in for the platform's com.zk.bll.bean.BioTemplateBean: the members the elevator module calls. */
package com.zk.bll.bean;

public class BioTemplateBean {
    private String pin;
    private String templateNo;
    private String validType;
    private String template;

    public String getPin() {
        return pin;
    }

    public String getTemplateNo() {
        return templateNo;
    }

    public String getValidType() {
        return validType;
    }

    public String getTemplate() {
        return template;
    }
}
