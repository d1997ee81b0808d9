/*
 * Web controller for elevator settings kept in the application properties. getParam copies the
 * stored values, with defaults for missing keys, into request attributes for the settings page.
 * edit writes new values back and rebuilds the Quartz trigger that downloads new events so that it
 * fires daily at the chosen hour.
 */
package com.zk.ele.web;

import com.zk.common.aop.annotation.LogProp;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.Validator;
import com.zk.common.web.BaseAction;
import com.zk.ele.biz.impl.EleDeviceBiz;

import java.util.Properties;

import org.apache.log4j.Logger;
import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller
@Scope("prototype")
public class EleParamSetAction extends BaseAction {
	private static final Logger logger = Logger
			.getLogger(EleParamSetAction.class);

	/**
	 * Scheduler bean named eleStartQuertz, which holds the eleDownEventTime trigger that edit
	 * replaces.
	 */
	@Autowired
	@Qualifier("eleStartQuertz")
	private Scheduler scheduler;
	
	@Autowired
	private EleDeviceBiz eleDeviceBiz;
	
	
	/**
	 * Values are passed on as raw strings; an error is logged and the page is still returned.
	 */
	public String getParam() {
		try {
			Properties appConfig = PropertiesUtil.getProperties();
			String downNewlog = appConfig.getProperty("ele.downNewlog", "0");
			request.setAttribute("downNewlog", downNewlog);
			String eventMaxLine = appConfig.getProperty("ele.eventMaxLine","50");
			request.setAttribute("eventMaxLine", eventMaxLine);
			String eventInitializeLine = appConfig.getProperty("ele.eventInitializeLine","5");
			request.setAttribute("eventInitializeLine", eventInitializeLine);
			String autoGetEventTime = appConfig.getProperty("ele.autoGetEventTime","5");
			request.setAttribute("autoGetEventTime", autoGetEventTime);
			String autoGetEventDev = appConfig.getProperty("ele.autoGetEventDev","50");
			request.setAttribute("autoGetEventDev", autoGetEventDev);
			String deviceMode = appConfig.getProperty("ele.deviceMode","1");
			request.setAttribute("eleDeviceMode", deviceMode);
			request.setAttribute("editPage", true);
		} catch (Exception e) {
			logger.error("Exception:", e);
		}
		
		return "getParam";
	}
	
	@LogProp
	public String edit(){
		
		try {
			String eleDeviceMode = request.getParameter("eleDeviceMode");
			String downNewLogHours = request.getParameter("down_event_hours");
			// down_event_hours becomes the hour field of a cron expression with second and minute
			// zero; for example 3 gives "0 0 3 * * ? *", firing at 03:00 every day. CronExpression
			// parses it before any property is written, so an invalid hour throws and no setting
			// changes.
			StringBuffer cronStrBuf = new StringBuffer("0 0 ").append(downNewLogHours).append(" * * ? *");
			CronScheduleBuilder scheduleBuilder = CronScheduleBuilder
					.cronSchedule(new CronExpression(cronStrBuf.toString()));
			PropertiesUtil.setProperty("ele.downNewlog", downNewLogHours);
			PropertiesUtil.setProperty("ele.personPhotoMaxHeight", request.getParameter("personPhotoMaxHeight"));
			PropertiesUtil.setProperty("ele.downNewLogExpression", cronStrBuf.toString());
			// The existing trigger is rebuilt under the same key with the new schedule, then
			// swapped in by rescheduleJob.
			TriggerKey triggerKey = TriggerKey.triggerKey("eleDownEventTime",
					"DEFAULT");
			CronTrigger trigger = (CronTrigger) scheduler.getTrigger(triggerKey);
			trigger = trigger.getTriggerBuilder().withIdentity(triggerKey)
					.withSchedule(scheduleBuilder).build();
			scheduler.rescheduleJob(triggerKey, trigger);
			
			// The device mode is stored only when Validator.isNotNull accepts the parameter, so a
			// form without it keeps the current mode.
			if(Validator.isNotNull(eleDeviceMode)){
				PropertiesUtil.setProperty("ele.deviceMode", eleDeviceMode);
			}
			retStr = "ok";
		} catch (Exception e) {
			System.out.println("downEventTime定时器失效了");
			logger.error("Exception:", e);
			retStr = "400";
		}
		writerRetResult(retStr, msgStr);
		return null;
	}
	

}
