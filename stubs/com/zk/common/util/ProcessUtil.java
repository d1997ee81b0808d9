/* Stand-in for the platform's com.zk.common.util.ProcessUtil: the members the elevator module calls. */
package com.zk.common.util;

public class ProcessUtil {
    public ProcessUtil() {
    }

    public void beginProcess(String str) {
        throw new UnsupportedOperationException("ProcessUtil.beginProcess");
    }

    public void finishProcess(String str) {
        throw new UnsupportedOperationException("ProcessUtil.finishProcess");
    }

    public void setProcess(ProcessUtil.ProcessBean processBean) {
        throw new UnsupportedOperationException("ProcessUtil.setProcess");
    }

    public class ProcessBean {
        public ProcessBean(int num, int num2) {
        }

        public ProcessBean(int num, int num2, String str) {
        }
    }
}
