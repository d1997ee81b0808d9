/* Stand-in for the platform's com.zk.pers.entity.PersIssueCard: the members the elevator module calls. */
package com.zk.pers.entity;

import java.sql.Timestamp;

public class PersIssueCard {
    private Integer id;
    private String cardNo;
    private Short cardState;
    private Timestamp changeTime;
    private Timestamp issueTime;
    private String lastName;
    private String name;
    private String pin;

    public PersIssueCard() {
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardState(Short cardState) {
        this.cardState = cardState;
    }

    public void setChangeTime(Timestamp changeTime) {
        this.changeTime = changeTime;
    }

    public void setIssueTime(Timestamp issueTime) {
        this.issueTime = issueTime;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
