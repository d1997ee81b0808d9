/* Stand-in for the platform's com.zk.bll.web.HolidayAction: edit, delete and the checks of holidays. */
package com.zk.bll.web;

import com.zk.bll.biz.IHolidayBiz;
import com.zk.bll.entity.Holiday;
import com.zk.common.web.CrudAction;

import org.apache.log4j.Logger;

public class HolidayAction<T, B extends IHolidayBiz<T>> extends CrudAction<T, B> {
    private static final Logger logger = Logger.getLogger(HolidayAction.class);

    public HolidayAction() {
    }

    /** Writes true when the holiday has both dates and does not end before it starts. */
    public String dataValid(T entity) {
        Holiday holiday = (Holiday) entity;
        writerRetResult(holiday.getStartDate() != null && holiday.getEndDate() != null
                && !holiday.getEndDate().before(holiday.getStartDate()));
        return null;
    }

    /** Deletes the holidays and updates the module's devices; writes "ok", or "400" when it fails. */
    public void del(String module, String ids) {
        try {
            biz.del(module, ids);
            retStr = "ok";
        } catch (Exception e) {
            retStr = "400";
            logger.error("Exception:", e);
        }
        writerRetResult(retStr, msgStr);
    }

    /** Stores the bound holiday (old: the one that getById showed) and updates the module's devices; writes "ok" or "400". */
    public void edit(T entity, Object old, String module) {
        try {
            biz.edit(entity, module);
            retStr = "ok";
        } catch (Exception e) {
            retStr = "400";
            logger.error("Exception:", e);
        }
        writerRetResult(retStr, msgStr);
    }

    /** Writes true when no other holiday has the name (the name is free). */
    public String isExist(T entity) {
        writerRetResult(!biz.isExist(entity));
        return null;
    }
}
