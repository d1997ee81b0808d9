/* Stand-in for the platform's com.zk.bll.biz.impl.DevCmdBiz: the members the elevator module calls. */
package com.zk.bll.biz.impl;

import com.zk.bll.biz.IDevCmdBiz;
import com.zk.bll.entity.Device;
import java.util.Date;

public class DevCmdBiz implements IDevCmdBiz {
    public DevCmdBiz() {
    }

    public int cancelAlarm(String str, Device device, int num) {
        throw new UnsupportedOperationException("DevCmdBiz.cancelAlarm");
    }

    public int close(String str, Device device, int num) {
        throw new UnsupportedOperationException("DevCmdBiz.close");
    }

    public int disableNormalOpenTimeZone(String str, Device device, int num) {
        throw new UnsupportedOperationException("DevCmdBiz.disableNormalOpenTimeZone");
    }

    public int enableNormalOpenTimeZone(String str, Device device, int num) {
        throw new UnsupportedOperationException("DevCmdBiz.enableNormalOpenTimeZone");
    }

    public int normalOpen(String str, Device device, int num) {
        throw new UnsupportedOperationException("DevCmdBiz.normalOpen");
    }

    public int open(String str, Device device, int num, int num2) {
        throw new UnsupportedOperationException("DevCmdBiz.open");
    }

    public int reboot(String str, Device device) {
        throw new UnsupportedOperationException("DevCmdBiz.reboot");
    }

    public int setMThreshold(String str, Device device, int num) {
        throw new UnsupportedOperationException("DevCmdBiz.setMThreshold");
    }

    public int setTime(String str, Device device, Date date) {
        throw new UnsupportedOperationException("DevCmdBiz.setTime");
    }
}
