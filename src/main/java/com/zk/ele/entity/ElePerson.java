/*
 * Wraps a PersPerson with per-person settings: a validity window with its flag, a value named
 * superAuth, a disabled flag, and sets of linked global linkages and levels. It extends Person and
 * is serializable. The constructor that takes a PersPerson copies its id and keeps it as the
 * wrapped person.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.Person;
import com.zk.pers.entity.PersPerson;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ElePerson extends Person implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    /**
     * Starts as a fresh empty PersPerson, so getPerson does not return null on a new instance
     * unless setPerson(null) is called.
     */
    private PersPerson person = new PersPerson();
    private Boolean isSetValidTime;

    private Date startTime;

    private Date endTime;

    private Short superAuth;

    private Boolean disabled;

    /**
     * Both sets start empty, and the setters swap in the given set object itself.
     */
    private Set<EleGlobalLinkage> eleGlobalLinkageSet = new HashSet<>();
    private Set<EleLevel> eleLevelSet = new HashSet<>();

    /**
     * Leaves isSetValidTime and disabled null rather than false, unlike the other constructor.
     */
    public ElePerson() {
    }

    /**
     * Takes p's id and keeps p itself. isSetValidTime and disabled become false, while startTime,
     * endTime and superAuth stay null. p must be non-null.
     */
    public ElePerson(PersPerson p) {
        this.id = p.getId();
        this.person = p;
        this.isSetValidTime = false;
        this.disabled = false;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PersPerson getPerson() {
        return person;
    }

    public void setPerson(PersPerson person) {
        this.person = person;
    }

    public Boolean getIsSetValidTime() {
        return isSetValidTime;
    }

    public void setIsSetValidTime(Boolean isSetValidTime) {
        this.isSetValidTime = isSetValidTime;
    }

    public Date getStartTime() {
        return this.startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Short getSuperAuth() {
        return this.superAuth;
    }

    public void setSuperAuth(Short superAuth) {
        this.superAuth = superAuth;
    }

    public Boolean getDisabled() {
        return this.disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public Set<EleGlobalLinkage> getEleGlobalLinkageSet() {
        return eleGlobalLinkageSet;
    }

    public void setEleGlobalLinkageSet(Set<EleGlobalLinkage> eleGlobalLinkageSet) {
        this.eleGlobalLinkageSet = eleGlobalLinkageSet;
    }

    public Set<EleLevel> getEleLevelSet() {
        return eleLevelSet;
    }

    public void setEleLevelSet(Set<EleLevel> eleLevelSet) {
        this.eleLevelSet = eleLevelSet;
    }
}
