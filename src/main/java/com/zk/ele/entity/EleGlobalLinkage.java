/*
 * A global linkage entity. It holds a name, an optional time segment, start and end Timestamps, an
 * enabled flag and a Short apply-to-all value. It also holds six child collections, typed
 * EleGlobalLinkageVid, EleGlobalLinkageIn, EleGlobalLinkageOut, EleGlobalLinkageMedia, ElePerson
 * and EleGlobalLinkageTrigger. Every collection starts as an empty HashSet, so getters return null
 * only after a setter has been passed null. Setters store the given set itself, so the entity and
 * the caller then share one set. Without equals or hashCode overrides, two linkages are equal only
 * when they are the same object.
 */
package com.zk.ele.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

/**
 * 门禁全局联动组件实体
 */
public class EleGlobalLinkage implements Serializable{
	private static final long serialVersionUID = 1L;

	private Integer id;

	private EleTimeSeg timeSeg;

	private String name;
      
    /**
     * startTime and endTime are stored separately; nothing here checks that startTime comes before
     * endTime.
     */
    private Timestamp startTime;

    private Timestamp endTime;

    /**
     * A boxed Boolean, so enabled can be null as well as true or false. Unboxing a null into a
     * boolean throws NullPointerException.
     */
    private Boolean enabled;
    
    /**
     * A Short rather than a Boolean, and no range is enforced here.
     */
    private Short isApplyToAll;

	/**
	 * Each set here is a HashSet, so adding depends on the element type's equals and hashCode.
	 */
	private Set<EleGlobalLinkageVid> globalLinkageVidSet = new HashSet<>();
	
	private Set<EleGlobalLinkageIn> globalLinkageInSet = new HashSet<>();
	
	private Set<EleGlobalLinkageOut> globalLinkageOutSet = new HashSet<>();
	
	private Set<EleGlobalLinkageMedia> globalLinkageMediaSet = new HashSet<>();
	
	/**
	 * Holds ElePerson entities directly, while the other five sets hold EleGlobalLinkage-prefixed
	 * types.
	 */
	private Set<ElePerson> globalLinkagePersonSet = new HashSet<>();
	
	private Set<EleGlobalLinkageTrigger> globalLinkageTriggerSet = new HashSet<>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

    public Timestamp getStartTime()
    {
      return startTime;
    }

    public void setStartTime(Timestamp startTime)
    {
      this.startTime = startTime;
    }

    public Timestamp getEndTime()
    {
      return endTime;
    }

    public void setEndTime(Timestamp endTime)
    {
      this.endTime = endTime;
    }

    public Boolean getEnabled()
    {
      return enabled;
    }

    public void setEnabled(Boolean enabled)
    {
      this.enabled = enabled;
    }

	public Short getIsApplyToAll()
    {
      return isApplyToAll;
    }

    public void setIsApplyToAll(Short isApplyToAll)
    {
      this.isApplyToAll = isApplyToAll;
    }

    public Set<EleGlobalLinkageVid> getGlobalLinkageVidSet() {
		return globalLinkageVidSet;
	}

	public void setGlobalLinkageVidSet(Set<EleGlobalLinkageVid> globalLinkageVidSet) {
		this.globalLinkageVidSet = globalLinkageVidSet;
	}

	public Set<EleGlobalLinkageIn> getGlobalLinkageInSet() {
		return globalLinkageInSet;
	}

	public void setGlobalLinkageInSet(Set<EleGlobalLinkageIn> globalLinkageInSet) {
		this.globalLinkageInSet = globalLinkageInSet;
	}

	public Set<EleGlobalLinkageOut> getGlobalLinkageOutSet() {
		return globalLinkageOutSet;
	}

	public void setGlobalLinkageOutSet(Set<EleGlobalLinkageOut> globalLinkageOutSet) {
		this.globalLinkageOutSet = globalLinkageOutSet;
	}

	public Set<EleGlobalLinkageMedia> getGlobalLinkageMediaSet() {
		return globalLinkageMediaSet;
	}

	public void setGlobalLinkageMediaSet(Set<EleGlobalLinkageMedia> globalLinkageMediaSet) {
		this.globalLinkageMediaSet = globalLinkageMediaSet;
	}

	public Set<EleGlobalLinkageTrigger> getGlobalLinkageTriggerSet() {
		return globalLinkageTriggerSet;
	}

	public void setGlobalLinkageTriggerSet(Set<EleGlobalLinkageTrigger> globalLinkageTriggerSet) {
		this.globalLinkageTriggerSet = globalLinkageTriggerSet;
	}

	public Set<ElePerson> getGlobalLinkagePersonSet() {
		return globalLinkagePersonSet;
	}

	public void setGlobalLinkagePersonSet(Set<ElePerson> globalLinkagePersonSet) {
		this.globalLinkagePersonSet = globalLinkagePersonSet;
	}

}
