/* Stand-in for the platform's com.zk.bll.entity.LevelDept: the members the elevator module calls. */
package com.zk.bll.entity;

public class LevelDept<L> {
    private Integer id;
    private Integer deptId;
    private L level;

    public LevelDept() {
    }

    public L getLevel() {
        return level;
    }
}
