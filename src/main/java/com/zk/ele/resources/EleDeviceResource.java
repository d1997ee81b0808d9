/*
 * Exposes one POST endpoint, /ele_device/initDevEventVerify, which asks eleDeviceBiz to initialise
 * device event verification and replies with a success marker, or with an error marker after
 * logging any exception.
 */
package com.zk.ele.resources;

import com.zk.ele.biz.IEleDeviceBiz;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
@Path("/ele_device")
public class EleDeviceResource {

    @Context
    HttpServletRequest request;
    @Context
    HttpServletResponse response;

    private static Logger logger = Logger.getLogger(EleDeviceResource.class);

    private IEleDeviceBiz eleDeviceBiz;

    public EleDeviceResource(IEleDeviceBiz eleDeviceBiz) {
        this.eleDeviceBiz = eleDeviceBiz;
    }

    @POST
    @Path("/initDevEventVerify")
    @Produces("application/json")
    public String initDevEventVerify() {
        try {
            eleDeviceBiz.initDevEventVerify();
            return "{'success':'1'}";
        } catch (Exception e) {
            logger.error("exception", e);
        }
        // Reached only when the call threw.
        return "{'error':'0'}";
    }

}
