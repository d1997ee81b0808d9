/* Stand-in for the platform's com.zk.bll.entity.Level: the members the elevator module calls. */
package com.zk.bll.entity;

public class Level<LD> {
    private Integer id;

    public Level() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
