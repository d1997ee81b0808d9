/*
 * Receives elevator device data posted under /ele: device info updates go to eleDevBiz, and
 * uploaded table data go through DevCQDataBean to eleDealDevCQDataBiz. Both endpoints reply with a
 * small JSON string under retValue and, after logging, turn any exception into a fixed failure
 * reply.
 */
package com.zk.ele.resources;

import com.zk.bll.bean.DevCQDataBean;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleDealDevCQDataBiz;
import com.zk.ele.biz.IEleDeviceBiz;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.stereotype.Component;

@Component
@Path("/ele")
public class EleDataResource {

    private IEleDeviceBiz eleDevBiz;

    private IEleDealDevCQDataBiz eleDealDevCQDataBiz;

    private static final Logger logger = Logger.getLogger(EleDataResource.class);

    public EleDataResource(IEleDeviceBiz eleDevBiz, IEleDealDevCQDataBiz eleDealDevCQDataBiz) {
        this.eleDevBiz = eleDevBiz;
        this.eleDealDevCQDataBiz = eleDealDevCQDataBiz;
    }

    /**
     * 设置设备信息
     *
     * @param devInfo 设备信息
     * @return 返回结果
     */
    @POST
    @Path("/setDevInfo")
    @Produces({"application/json", "application/xml"})
    public String setDevInfo(JSONObject devInfo) {
        JSONObject resultsJson = new JSONObject();
        String results = "";
        try {
            // A null body gets its own message rather than the exception reply.
            if (null == devInfo) {
                return resultsJson.put("retValue", "devInfo is null").toString();
            }
            // getString throws when SN is missing, which yields the error reply before any update.
            logger.info("----setDevInfo---begin----" + devInfo.getString("SN"));
            // Whatever text updateDevInfo returns is passed back as retValue.
            results = eleDevBiz.updateDevInfo(devInfo);
            resultsJson.put("retValue", results);
        } catch (Exception e) {
            logger.error("Exception:", e);
            return "{\"retValue\":\"addDevInfo Method error\"}";
        }
        return resultsJson.toString();
    }

    /**
     * 单条或多条数据上传客户端
     * {
     * "cmd": "ele_add_access" ,
     * "sn": "",
     * "taskId": "",
     * "cloudReportBean": [({
     * "tableNo": "ele_access" ,
     * "tableListJson": [ {
     * "record": "{}"
     * } ],
     * "tableDataBean": [ {
     * "condition": "",
     * "fields": "{\"iid\":200,......}",
     *
     * "setFields": ""
     * } ]
     * }),({
     * "tableNo": "ele_cdev" ,
     * "tableListJson": [ {
     * "record": "{}"
     * } ],
     * "tableDataBean": [ {
     * "condition": "",
     * "fields": "{\"begintime\":300,......}",
     * "setFields": ""
     * } ]
     * })
     * ],
     * "retValue": "",//返回结果
     * "result": 0,//返回状态
     * "status": 0,//执行状态
     * "datetime": "2017-11-15 14:22:14",//开始时间
     * "completeTime": ""//结束时间
     * }
     *
     * @param dataJson 上传的数据
     * @return 返回结果
     */
    @POST
    @Path("/setTableData")
    @Produces({"application/json", "application/xml"})
    public String setTableData(JSONObject dataJson) {
        try {
            logger.debug("=====自动上传数据======" + dataJson);
            if (Validator.isNull(dataJson)) {
                return "{\"retValue\":\"FALSE\"}";
            }
            // The bean is built from the whole upload, laid out as shown above; an exception from
            // building or handling it lands in the FALSE reply.
            DevCQDataBean devCQDataBean = new DevCQDataBean(dataJson);
            eleDealDevCQDataBiz.dealDataByCData(devCQDataBean);
        } catch (Exception e) {
            logger.error("Exception:", e);
            return "{\"retValue\":\"FALSE\"}";
        }
        // SUCCESS only means the data was handed on without an exception.
        return "{\"retValue\":\"SUCCESS\"}";
    }

}
