/*
 * Forwards elevator command traffic to the adms web endpoints through
 * PropertiesUtil.sendWebRequest, with one method per endpoint. Each method logs any failure and
 * returns null instead of throwing, so callers must read null as a failed call.
 */
package com.zk.ele.resources;

import com.zk.common.util.PropertiesUtil;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.stereotype.Component;

@Component
public class EleCmdRouter {

    private static final Logger logger = Logger.getLogger(EleCmdRouter.class);

    /**
     * 传送数据
     *
     * @param cmdJson
     * @return
     */
    public String setCmdList(JSONObject cmdJson) {
        String result = null;
        try {
            String url = "adms/setCmdList";
            JSONObject response = PropertiesUtil.sendWebRequest(url, cmdJson);
            // Only the retValue field of the reply is kept.
            result = response.getString("retValue");
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return result;
    }

    /**
     * 获取命令执行结果 timeout:超时时间(单位:秒)
     *
     * @param cmdJson
     * @return
     */
    public JSONObject getCmdResult(JSONObject cmdJson) {
        JSONObject response = null;
        try {
            String url = "adms/getCmdResult";
            // timeout is given in seconds; multiplying by 1100 scales it by a thousand plus a
            // tenth on top, so 5 becomes 5500 for the request wait.
            int timeout = cmdJson.getInt("timeout");
            response = PropertiesUtil.sendWebRequest(url, cmdJson, timeout * 1100);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return response;
    }

    public JSONObject delDevInfo(String sn) {
        JSONObject response = null;
        try {
            JSONObject snJson = new JSONObject();
            // The serial number is wrapped as the sn field; String.valueOf turns a null sn into
            // the text null.
            snJson.put("sn", String.valueOf(sn));
            String url = "adms/delDevInfo";
            response = PropertiesUtil.sendWebRequest(url, snJson);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return response;
    }

    public String delRedisCmd(JSONObject snJson) {
        String result = null;
        try {
            String url = "adms/delRedisCmd";
            JSONObject response = PropertiesUtil.sendWebRequest(url, snJson);
            result = response.getString("retValue");
        } catch (JSONException e) {
            logger.error("JSONException:", e);
        } catch (Exception e) {
            logger.error("Exception:", e);
        }
        return result;
    }

}
