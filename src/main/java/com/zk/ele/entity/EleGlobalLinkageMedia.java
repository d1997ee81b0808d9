/*
 * The media child of an EleGlobalLinkage. It holds content text, a Short media type and a
 * BaseMediaFile reference. The four-argument constructor fills every field except id.
 */
package com.zk.ele.entity;

import com.zk.base.entity.BaseMediaFile;

import java.io.Serializable;

/**
 * 门禁全局联动组件媒体类
 */
public class EleGlobalLinkageMedia implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Both constructors leave id null; it must be assigned later through setId.
	 */
	private Integer id;

	/**
	 * A back reference to the owning linkage. Setting it does not add this object to the linkage's
	 * globalLinkageMediaSet, so the caller must keep both sides in step.
	 */
	private EleGlobalLinkage globalLinkage;

	private String mediaContent;

	private Short mediaType;
	
	private BaseMediaFile baseMediaFile;
	
	public EleGlobalLinkageMedia() {}

	/**
	 * Takes the owner, content, type and file in that order, and stores each reference as given.
	 */
	public EleGlobalLinkageMedia(EleGlobalLinkage globalLinkage, String mediaContent, Short mediaType, BaseMediaFile baseMediaFile) {
		this.globalLinkage = globalLinkage;
		this.mediaContent = mediaContent;
		this.mediaType = mediaType;
		this.baseMediaFile = baseMediaFile;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public EleGlobalLinkage getGlobalLinkage() {
		return globalLinkage;
	}

	public void setGlobalLinkage(EleGlobalLinkage globalLinkage) {
		this.globalLinkage = globalLinkage;
	}

	public String getMediaContent() {
		return mediaContent;
	}

	public void setMediaContent(String mediaContent) {
		this.mediaContent = mediaContent;
	}

	public Short getMediaType() {
		return mediaType;
	}

	public void setMediaType(Short mediaType) {
		this.mediaType = mediaType;
	}

	public BaseMediaFile getBaseMediaFile() {
		return baseMediaFile;
	}

	public void setBaseMediaFile(BaseMediaFile baseMediaFile) {
		this.baseMediaFile = baseMediaFile;
	}

}
