/* Stand-in for the platform's com.zk.bll.web.AuxInAction: edit and the name check of auxiliary inputs. */
package com.zk.bll.web;

import com.zk.bll.biz.IAuxInBiz;
import com.zk.common.web.CrudAction;

import org.apache.log4j.Logger;

public class AuxInAction<T, B extends IAuxInBiz<T>> extends CrudAction<T, B> {
    private static final Logger logger = Logger.getLogger(AuxInAction.class);

    public AuxInAction() {
    }

    /** Stores the bound input; writes "ok", or "400" when it fails. */
    public String edit(T entity) {
        try {
            biz.merge(entity);
            retStr = "ok";
        } catch (Exception e) {
            retStr = "400";
            logger.error("Exception:", e);
        }
        writerRetResult(retStr, msgStr);
        return null;
    }

    /** Writes true when no other input has the name (the name is free). */
    public String isExist(T entity) {
        writerRetResult(!biz.isExist(entity));
        return null;
    }
}
