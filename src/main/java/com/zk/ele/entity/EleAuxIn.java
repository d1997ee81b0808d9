package com.zk.ele.entity;

import com.zk.bll.entity.AuxIn;

/**
 * 门禁辅助输入实体类
 */
public class EleAuxIn extends AuxIn<EleDevice>{

}
