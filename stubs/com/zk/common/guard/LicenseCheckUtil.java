/* Stand-in for the platform's com.zk.common.guard.LicenseCheckUtil: the members the elevator module calls. */
package com.zk.common.guard;

public class LicenseCheckUtil {
    public static int getDeviceCount(LicenseCheckUtil.LicenseModule licenseModule) {
        throw new UnsupportedOperationException("LicenseCheckUtil.getDeviceCount");
    }

    public static int getLanguagePack() {
        throw new UnsupportedOperationException("LicenseCheckUtil.getLanguagePack");
    }

    public static LicenseCheckUtil.ResultCode isCountOutRangeEle(int num) {
        throw new UnsupportedOperationException("LicenseCheckUtil.isCountOutRangeEle");
    }

    public enum LicenseModule {
        ELE;
    }

    public enum ResultCode {
        SUCCESS;
    }
}
