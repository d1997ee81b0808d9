/* Stand-in for the platform's com.zk.bll.bean.BioTemplateBean: a person's biometric template as pushed to a controller. */
package com.zk.bll.bean;

public class BioTemplateBean {
    private String pin;
    private String templateNo;
    private String validType;
    private String template;

    /** a template row: id, pin, templateNo, validType, template, bioType (the order of EleBioTemplateBean) */
    public BioTemplateBean(Object[] row) {
        this.pin = String.valueOf(row[1]);
        this.templateNo = String.valueOf(row[2]);
        this.validType = String.valueOf(row[3]);
        this.template = String.valueOf(row[4]);
    }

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
