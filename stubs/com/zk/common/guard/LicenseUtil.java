/* Stand-in for the platform's com.zk.common.guard.LicenseUtil: no licence is held here, so no days are left and no trial. */
package com.zk.common.guard;

public class LicenseUtil {
    public static LicenseUtil.LicenseContext getLicenseContext() {
        return new LicenseContext();
    }

    public static int getTrialControlCount(String str) {
        return 0;
    }

    public static class LicenseContext {
        public LicenseUtil.ModuleBean getModuleBean(String str) {
            return new ModuleBean();
        }
    }

    public static class ModuleBean {
        private int leftLicenseDays;

        public int getLeftLicenseDays() {
            return leftLicenseDays;
        }
    }
}
