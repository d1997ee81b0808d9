package com.zk.ele.biz.impl;

import com.zk.base.biz.IBaseSendMailBiz;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.Validator;
import com.zk.ele.biz.IEleSendNoticeBiz;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发送通知业务: the alarm mail, sent to each address of the setting ele.alarmMailReceivers (comma-separated;
 * none, no mail).
 */
@Service
public class EleSendNoticeBiz implements IEleSendNoticeBiz {

	@Autowired
	private IBaseSendMailBiz baseSendMailBiz;

	/** The one caller (EleAlarmMonitorBiz) passes the subject, then the HTML content. */
	@Override
	public void sendMail(String subject, String content) throws Exception {
		String receivers = PropertiesUtil.getValue("ele.alarmMailReceivers");
		if (Validator.isNotNull(receivers)) {
			for (String receiver : receivers.split(",")) {
				if (!"".equals(receiver.trim())) {
					baseSendMailBiz.sendSampleHtmlMail(receiver.trim(), subject, content, null);
				}
			}
		}
	}
}
