/* Stand-in for the platform's com.zk.base.entity.BaseArea: the members the elevator module calls. */
package com.zk.base.entity;

public class BaseArea {
    private Integer id;
    private String name;
    private BaseArea parentArea;

    public BaseArea() {
    }

    public BaseArea(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
