/* Stand-in for the personnel module's first-run data: the Wiegand format "auto" (id 1), the format new readers get. */
package com.zk.pers.init;

import com.zk.common.bean.InitDBDataRunnable;
import com.zk.pers.entity.PersWiegandFmt;

import java.util.ArrayList;
import java.util.List;

public class PersWiegandFmtInit implements InitDBDataRunnable {

    @Override
    public List<?> getInitDBData() {
        // the first row of the table: id 1 = PersConstUtil.AUTO_WG_FORMAT, the reader detects the format itself
        List<PersWiegandFmt> list = new ArrayList<PersWiegandFmt>();
        list.add(new PersWiegandFmt());
        return list;
    }

    @Override
    public int getInitOrder() {
        return 10;
    }
}
