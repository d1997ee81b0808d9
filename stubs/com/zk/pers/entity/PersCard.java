/* Stand-in for the platform's com.zk.pers.entity.PersCard: the members the elevator module calls. */
package com.zk.pers.entity;

import java.sql.Timestamp;

public class PersCard {
    private Integer id;
    private PersPerson person;
    private String cardNo;
    private Short cardState;
    private Short cardType;
    private Timestamp issueTime;

    public PersCard() {
    }

    public PersPerson getPerson() {
        return person;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardState(Short cardState) {
        this.cardState = cardState;
    }

    public void setCardType(Short cardType) {
        this.cardType = cardType;
    }

    public void setIssueTime(Timestamp issueTime) {
        this.issueTime = issueTime;
    }

    public void setPerson(PersPerson person) {
        this.person = person;
    }
}
