/* Stand-in for the platform's com.zk.common.guard.LicenseUtil: the members the elevator module calls. */
package com.zk.common.guard;

public class LicenseUtil {
    public static LicenseUtil.LicenseContext getLicenseContext() {
        throw new UnsupportedOperationException("LicenseUtil.getLicenseContext");
    }

    public static int getTrialControlCount(String str) {
        throw new UnsupportedOperationException("LicenseUtil.getTrialControlCount");
    }

    public static class LicenseContext {
        public LicenseUtil.ModuleBean getModuleBean(String str) {
            throw new UnsupportedOperationException("LicenseContext.getModuleBean");
        }
    }

    public static class ModuleBean {
        private int leftLicenseDays;

        public int getLeftLicenseDays() {
            return leftLicenseDays;
        }
    }
}
