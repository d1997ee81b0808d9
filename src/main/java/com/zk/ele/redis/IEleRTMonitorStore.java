/*
 * Adds nothing to IDevMonitorStore, giving elevator real-time monitor storage its own type.
 */
package com.zk.ele.redis;

import com.zk.bll.redis.IDevMonitorStore;

public interface IEleRTMonitorStore extends IDevMonitorStore{
}
