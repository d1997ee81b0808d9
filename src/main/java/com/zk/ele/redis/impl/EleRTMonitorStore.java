/*
 * Registers, as a Spring component, a real-time monitor store that takes all of its behaviour from
 * DevMonitorStore under IEleRTMonitorStore.
 */
package com.zk.ele.redis.impl;

import com.zk.bll.redis.impl.DevMonitorStore;
import com.zk.ele.redis.IEleRTMonitorStore;

import org.springframework.stereotype.Component;

@Component
public class EleRTMonitorStore extends DevMonitorStore implements IEleRTMonitorStore {

}
