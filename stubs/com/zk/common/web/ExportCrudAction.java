/* Stand-in for the platform's com.zk.common.web.ExportCrudAction: the members the elevator module calls. */
package com.zk.common.web;

import com.zk.common.biz.generic.IBaseBiz;
import java.util.List;
import java.util.Map;

public class ExportCrudAction<T, B extends IBaseBiz<T>> extends CrudAction<T, B> {
    protected int exportResult;

    public ExportCrudAction() {
    }

    public String exportNew(List<?> list, Map<String,String> map, Map<String,List<String>> map2, Object obj) {
        throw new UnsupportedOperationException("ExportCrudAction.exportNew");
    }

    public <X> List<X> getDataSource(String str) {
        throw new UnsupportedOperationException("ExportCrudAction.getDataSource");
    }
}
