/* Stand-in for the platform's com.zk.pers.entity.PersWiegandFmt: the members the elevator module calls. */
package com.zk.pers.entity;

public class PersWiegandFmt {
    private String cardFmt;
    private Integer id;
    private String parityFmt;
    private Short wiegandCount;
    private Short isDefaultFmt;

    public PersWiegandFmt() {
    }

    public String getCardFmt() {
        return cardFmt;
    }

    public Integer getId() {
        return id;
    }

    public String getParityFmt() {
        return parityFmt;
    }

    public Short getWiegandCount() {
        return wiegandCount;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
