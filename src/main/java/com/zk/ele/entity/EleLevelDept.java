/*
 * Binds the generic LevelDept to EleLevel and adds no members of its own.
 */
package com.zk.ele.entity;

import com.zk.bll.entity.LevelDept;

import java.io.Serializable;

public class EleLevelDept extends LevelDept<EleLevel> implements Serializable {
}
