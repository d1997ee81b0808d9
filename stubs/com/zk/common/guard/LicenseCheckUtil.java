/* Stand-in for the platform's com.zk.common.guard.LicenseCheckUtil: the licence check, which always refuses here. */
package com.zk.common.guard;

public class LicenseCheckUtil {
    public static int getDeviceCount(LicenseCheckUtil.LicenseModule licenseModule) {
        return 0;
    }

    public static int getLanguagePack() {
        return 0;
    }

    public static LicenseCheckUtil.ResultCode isCountOutRangeEle(int num) {
        return ResultCode.OUT_OF_RANGE;
    }

    public enum LicenseModule {
        ELE;
    }

    public enum ResultCode {
        SUCCESS, OUT_OF_RANGE;
    }
}
