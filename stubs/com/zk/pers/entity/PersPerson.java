/* Stand-in for the platform's com.zk.pers.entity.PersPerson: the members the elevator module calls. */
package com.zk.pers.entity;

public class PersPerson {
    private Integer id;
    private String lastName;
    private String name;
    private String photoPath;
    private String pin;

    public PersPerson() {
    }

    public PersPerson(Integer num) {
    }

    public Integer getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPin() {
        return pin;
    }
}
