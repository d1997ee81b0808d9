/*
 * Marked @Deprecated. Groups two string-keyed maps, one of PersPerson and one of PersCard, each
 * starting as an empty HashMap.
 */
package com.zk.ele.bean;

import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ElePersonAndCardBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Map<String, PersPerson> personMap = new HashMap<String, PersPerson>();
	
	private Map<String, PersCard> persCardMap = new HashMap<String, PersCard>();

	public Map<String, PersPerson> getPersonMap() {
		return personMap;
	}

	/**
	 * Replaces the map reference rather than copying entries. Passing null makes getPersonMap
	 * return null instead of an empty map.
	 */
	public void setPersonMap(Map<String, PersPerson> persPersonMap) {
		this.personMap = persPersonMap;
	}

	public Map<String, PersCard> getPersCardMap() {
		return persCardMap;
	}

	public void setPersCardMap(Map<String, PersCard> persCardMap) {
		this.persCardMap = persCardMap;
	}

}
