/*
 * Serializable level that adds a name, a time segment and three associations to the generic Level
 * typed with EleLevelDept. The associations are floors, persons and department links.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.Level;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class EleLevel extends Level<EleLevelDept> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private EleTimeSeg timeSeg;
    /**
     * Each set starts as an empty HashSet, so its getter does not return null on a new instance. A
     * setter replaces the set outright, though, and can put null back.
     */
    private Set<EleFloor> eleFloorSet = new HashSet<>();
    private Set<ElePerson> elePersonSet = new HashSet<>();
    private Set<EleLevelDept> levelDeptSet = new HashSet<>();

    public EleLevel() {
    }

    public Set<EleFloor> getEleFloorSet() {
        return eleFloorSet;
    }

    public void setEleFloorSet(Set<EleFloor> eleFloorSet) {
        this.eleFloorSet = eleFloorSet;
    }

    public Set<ElePerson> getElePersonSet() {
        return elePersonSet;
    }

    public void setElePersonSet(Set<ElePerson> elePersonSet) {
        this.elePersonSet = elePersonSet;
    }

    public EleTimeSeg getTimeSeg() {
        return timeSeg;
    }

    public void setTimeSeg(EleTimeSeg timeSeg) {
        this.timeSeg = timeSeg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Set<EleLevelDept> getLevelDeptSet() {
        return levelDeptSet;
    }

    public void setLevelDeptSet(Set<EleLevelDept> levelDeptSet) {
        this.levelDeptSet = levelDeptSet;
    }
}
