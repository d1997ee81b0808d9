/* Stand-in for the platform's com.zk.base.entity.BaseMail: the members the elevator module calls. */
package com.zk.base.entity;

import java.sql.Timestamp;

public class BaseMail {
    private Integer id;
    private String receiver;
    private String subject;
    private String content;
    private String attachments;
    private Timestamp createTime;
    private Timestamp sendTime;
    private Short status;

    protected BaseMail() {
    }

    public BaseMail(String receiver, String subject, String content, String attachments, Timestamp createTime, Timestamp sendTime, Short status) {
        this.receiver = receiver;
        this.subject = subject;
        this.content = content;
        this.attachments = attachments;
        this.createTime = createTime;
        this.sendTime = sendTime;
        this.status = status;
    }

    public Integer getId() {
        return id;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public void setSendTime(Timestamp sendTime) {
        this.sendTime = sendTime;
    }

    public void setStatus(Short status) {
        this.status = status;
    }
}
