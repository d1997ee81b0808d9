package com.zk.ele.biz.impl;

import com.zk.ele.biz.IEleSendNoticeBiz;

import org.springframework.stereotype.Service;

/**
 * 发送通知业务（骨架）
 */
@Service
public class EleSendNoticeBiz implements IEleSendNoticeBiz {

	@Override
	public void sendMail(String elog, String personName) throws Exception {
		throw new UnsupportedOperationException("EleSendNoticeBiz.sendMail is not implemented yet");
	}
}
