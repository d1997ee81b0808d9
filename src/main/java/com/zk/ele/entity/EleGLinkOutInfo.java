package com.zk.ele.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁全局联动图层信息
 */
public class EleGLinkOutInfo {
  
  private String name;
  
  private List<EleGlobalLinkageOutput> outputList = new ArrayList<>();
  
  private List<EleGlobalLinkageMedia> mediaList = new ArrayList<>();
  
  private List<EleGlobalLinkageVid> vidList = new ArrayList<>();

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @return the outputList
   */
  public List<EleGlobalLinkageOutput> getOutputList() {
    return outputList;
  }

  /**
   * @param outputList the outputList to set
   */
  public void setOutputList(List<EleGlobalLinkageOutput> outputList) {
    this.outputList = outputList;
  }

  /**
   * @return the mediaList
   */
  public List<EleGlobalLinkageMedia> getMediaList() {
    return mediaList;
  }

  /**
   * @param mediaList the mediaList to set
   */
  public void setMediaList(List<EleGlobalLinkageMedia> mediaList) {
    this.mediaList = mediaList;
  }

  /**
   * @return the vidList
   */
  public List<EleGlobalLinkageVid> getVidList() {
    return vidList;
  }

  /**
   * @param vidList the vidList to set
   */
  public void setVidList(List<EleGlobalLinkageVid> vidList) {
    this.vidList = vidList;
  }
 
}
