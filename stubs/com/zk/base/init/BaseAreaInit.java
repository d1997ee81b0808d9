/* Stand-in for the platform's first-run data of the area tree: the first area (id 1), which pushed controllers join by default. */
package com.zk.base.init;

import com.zk.base.entity.BaseArea;
import com.zk.common.bean.InitDBDataRunnable;

import java.util.ArrayList;
import java.util.List;

public class BaseAreaInit implements InitDBDataRunnable {

    @Override
    public List<?> getInitDBData() {
        // the first row of the table: id 1, the area of a controller whose push carries no BaseArea
        List<BaseArea> list = new ArrayList<BaseArea>();
        list.add(new BaseArea("Area 1"));
        return list;
    }

    @Override
    public int getInitOrder() {
        return 1;
    }
}
