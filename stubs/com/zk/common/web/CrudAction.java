/* Stand-in for the platform's com.zk.common.web.CrudAction: the members the elevator module calls. */
package com.zk.common.web;

import com.zk.common.biz.generic.IBaseBiz;
import org.codehaus.jettison.json.JSONObject;

public class CrudAction<T, B extends IBaseBiz<T>> extends BaseAction {
    protected B biz;
    protected T entity;
    protected String ids;
    protected Integer[] idsArr;
    protected boolean isExist;
    protected CrudAction.Pager pager;
    protected JSONObject retJson;

    public CrudAction() {
    }

    public String getAll() {
        throw new UnsupportedOperationException("CrudAction.getAll");
    }

    public String getById(String str) {
        throw new UnsupportedOperationException("CrudAction.getById");
    }

    public class Pager {
        private String orderBy;
        private String orderType;

        public String getOrderBy() {
            return orderBy;
        }

        public void putConnectHql(String str) {
            throw new UnsupportedOperationException("Pager.putConnectHql");
        }

        public void putJoinTableHql(String str) {
            throw new UnsupportedOperationException("Pager.putJoinTableHql");
        }

        public void setOrderBy(String orderBy) {
            this.orderBy = orderBy;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }
}
