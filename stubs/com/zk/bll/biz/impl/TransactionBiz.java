/* Stand-in for the platform's com.zk.bll.biz.impl.TransactionBiz: the members the elevator module calls (person lookups on pers_person/pers_card). */
package com.zk.bll.biz.impl;

import com.zk.auth.util.AuthPermUtil;
import com.zk.bll.biz.ITransactionBiz;
import com.zk.bll.dao.ITransactionDao;
import com.zk.common.biz.generic.BaseBiz;
import com.zk.common.util.EnvironmentUtil;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.core.GenericTypeResolver;

public class TransactionBiz<T, D extends ITransactionDao<T>> extends BaseBiz<T, D> implements ITransactionBiz<T> {
    private static final Logger logger = Logger.getLogger(TransactionBiz.class);

    public TransactionBiz() {
    }

    public void addBatchTransaction(List<T> list) {
        dao.addBatchTransaction(list);
    }

    /**
     * The filter tree of an event field: {"id":0,"item":[{id,text,open}]} with the distinct values of the
     * field among the events of the last system.eventTimeScope months that match connectHql (alias e) and
     * the user's areas; just {"id":0} for a field that is no property path.
     */
    public JSONObject createFieldJsonTree(String connectHql, String filterField, Object obj) {
        JSONObject fieldsJson = new JSONObject();
        try {
            fieldsJson.put("id", 0);
            if (filterField == null || !filterField.matches("\\w+(\\.\\w+)*")) {
                return fieldsJson;
            }
            Class<?> entityClass = GenericTypeResolver.resolveTypeArguments(getClass(), TransactionBiz.class)[0];
            Calendar from = Calendar.getInstance();
            Timestamp now = new Timestamp(from.getTimeInMillis());
            from.add(Calendar.MONTH, EnvironmentUtil.eventTimeScope());
            String hql = "select distinct e." + filterField + " from " + entityClass.getSimpleName() + " e where 1=1"
                    + connectHql + AuthPermUtil.getFilterHqlByUser(entityClass, "e")
                    + " and e.eventTime>=? and e.eventTime<=? order by e." + filterField;
            JSONArray fieldJsonArray = new JSONArray();
            for (Object field : find(hql, new Timestamp(from.getTimeInMillis()), now)) {
                if (field != null && !"".equals(field.toString())) {
                    JSONObject fieldJson = new JSONObject();
                    fieldJson.put("id", field);
                    fieldJson.put("text", field);
                    fieldJson.put("open", 1);
                    fieldJsonArray.put(fieldJson);
                }
            }
            fieldsJson.put("item", fieldJsonArray);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return fieldsJson;
    }

    /** the pin of the person who holds the card, "" when nobody does */
    public String getPersonByCardNo(String cardNo) {
        List<String> pins = find("select c.person.pin from PersCard c where c.cardNo = ?", cardNo);
        return pins.isEmpty() ? "" : pins.get(0);
    }

    /** name, lastName, photoPath, deptName, pinName ("pin(name)"), email and isSendEmail of the person; empty when none has the pin */
    public Map<String,String> getPersonInfo(String pin) {
        Map<String,String> info = new HashMap<String,String>();
        List<Object[]> rows = find("select p.name, p.lastName, p.photoPath, d.name, p.email, p.isSendEmail from PersPerson p"
                + " left join p.dept d where p.pin = ?", pin);
        if (!rows.isEmpty()) {
            Object[] row = rows.get(0);
            String name = row[0] == null ? "" : (String) row[0];
            info.put("name", name);
            info.put("lastName", row[1] == null ? "" : (String) row[1]);
            info.put("photoPath", row[2] == null ? "" : (String) row[2]);
            info.put("deptName", row[3] == null ? "" : (String) row[3]);
            info.put("pinName", "".equals(name.trim()) ? pin : pin + "(" + name + ")");
            info.put("email", (String) row[4]);
            info.put("isSendEmail", String.valueOf(Boolean.TRUE.equals(row[5])));
        }
        return info;
    }
}
