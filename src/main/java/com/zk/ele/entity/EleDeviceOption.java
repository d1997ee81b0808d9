package com.zk.ele.entity;

import com.zk.bll.entity.DeviceOption;

import java.io.Serializable;

/**
 * 门禁设备参数表
 */
public class EleDeviceOption extends DeviceOption<EleDevice> implements Serializable{

}
