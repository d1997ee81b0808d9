/* Stand-in for the platform's com.zk.bll.biz.IDevCmdBiz: the members the elevator module calls. */
package com.zk.bll.biz;

import com.zk.bll.entity.Device;
import java.util.Date;

public interface IDevCmdBiz {
    int cancelAlarm(String str, Device device, int num);
    int close(String str, Device device, int num);
    int disableNormalOpenTimeZone(String str, Device device, int num);
    int enableNormalOpenTimeZone(String str, Device device, int num);
    int normalOpen(String str, Device device, int num);
    int open(String str, Device device, int num, int num2);
    int reboot(String str, Device device);
    int setMThreshold(String str, Device device, int num);
    int setTime(String str, Device device, Date date);
}
