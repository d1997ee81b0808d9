/* Stand-in for the platform's com.zk.common.bean.InitDBDataRunnable: the members the elevator module calls. */
package com.zk.common.bean;

import java.util.List;

public interface InitDBDataRunnable {
    List<?> getInitDBData();
    int getInitOrder();
}
