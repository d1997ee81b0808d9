/* Stand-in for the platform's com.zk.bll.web.TimeSegAction: edit, the check and the grid row filter of time segments. */
package com.zk.bll.web;

import com.zk.bll.biz.ITimeSegBiz;
import com.zk.bll.biz.impl.TimeSegBiz;
import com.zk.bll.entity.TimeSeg;
import com.zk.common.web.CrudAction;

import java.sql.Time;

import org.apache.log4j.Logger;

public class TimeSegAction<T, B extends ITimeSegBiz<T>> extends CrudAction<T, B> {
    private static final Logger logger = Logger.getLogger(TimeSegAction.class);

    public TimeSegAction() {
    }

    /** Writes true when no interval of any day (weekdays and holiday types) ends before it starts. */
    public void dataValid(T entity) {
        boolean valid = true;
        try {
            for (int day = 0; day < 10 && valid; day++) {
                Time[] times = TimeSegBiz.getDayTimes((TimeSeg) entity, day);
                for (int i = 0; i < times.length; i += 2) {
                    valid = valid && TimeSegBiz.hhmm(times[i]).compareTo(TimeSegBiz.hhmm(times[i + 1])) <= 0;
                }
            }
        } catch (Exception e) {
            valid = false;
            logger.error("Exception:", e);
        }
        writerRetResult(valid);
    }

    /** Stores the bound segment and sends the segments to the module's devices; writes "ok", or "400" when it fails. */
    public void edit(T entity, String module) {
        try {
            biz.edit(entity, module);
            retStr = "ok";
        } catch (Exception e) {
            retStr = "400";
            logger.error("Exception:", e);
        }
        writerRetResult(retStr, msgStr);
    }

    /** A grid row's operations are shown unless the row (its id first) is the initial segment 1. */
    public boolean filterOperateByTimeSeg(Object... value) {
        return !"1".equals(String.valueOf(value[0]));
    }
}
