/* Stand-in for the platform's com.zk.pers.entity.PersPerson: the members the elevator module calls. */
package com.zk.pers.entity;

import java.util.HashSet;
import java.util.Set;

public class PersPerson {
    private Integer id;
    private String lastName;
    private String name;
    private String photoPath;
    private String pin;
    private String personPwd;
    private String email;
    private Boolean isSendEmail;
    private Short status;
    private Short personType;
    private PersDepartment dept;
    private Set<PersCard> persCardSet = new HashSet<PersCard>();

    public PersPerson() {
    }

    public PersPerson(Integer num) {
        this.id = num;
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

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPersonPwd(String personPwd) {
        this.personPwd = personPwd;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setPersonType(Short personType) {
        this.personType = personType;
    }
}
