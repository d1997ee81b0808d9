/* Stand-in for the platform's com.zk.pers.entity.PersDepartment: the members the elevator module calls. */
package com.zk.pers.entity;

public class PersDepartment {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }
}
