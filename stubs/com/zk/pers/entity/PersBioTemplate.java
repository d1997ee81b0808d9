/* Stand-in for the platform's com.zk.pers.entity.PersBioTemplate: the members the elevator module calls. */
package com.zk.pers.entity;

public class PersBioTemplate {
    private Integer id;
    private PersPerson person;
    private Short templateNo;
    private Short validType;
    private String template;
    private Short bioType;

    public void setPerson(PersPerson person) {
        this.person = person;
    }

    public void setTemplateNo(Short templateNo) {
        this.templateNo = templateNo;
    }

    public void setValidType(Short validType) {
        this.validType = validType;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setBioType(Short bioType) {
        this.bioType = bioType;
    }
}
