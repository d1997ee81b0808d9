/* Stand-in for the platform's com.zk.base.biz.impl.BaseSendMailBiz and its MAIL_QUEUE sender. No mail server here: a sent mail is a base_mail row with status 0 (BaseConstUtil.SUCCESS) and its send time, and a log line with its text (${key} resolved). */
package com.zk.base.biz.impl;

import com.zk.base.biz.IBaseSendMailBiz;
import com.zk.base.dao.impl.BaseMailDao;
import com.zk.base.entity.BaseMail;
import com.zk.base.util.BaseConstUtil;
import com.zk.common.util.PageUtil;
import com.zk.common.util.Redis;

import java.io.File;
import java.sql.Timestamp;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BaseSendMailBiz implements IBaseSendMailBiz {
    private static final Logger logger = Logger.getLogger(BaseSendMailBiz.class);

    @Autowired
    private BaseMailDao baseMailDao;

    public void sendSampleHtmlMail(String receiver, String subject, String content, File[] files) {
        StringBuilder attachments = new StringBuilder();
        for (int i = 0; files != null && i < files.length; i++) {
            attachments.append(i > 0 ? "," : "").append(files[i].getPath());
        }
        BaseMail mail = new BaseMail(receiver, subject, content, attachments.toString(),
                new Timestamp(System.currentTimeMillis()), null, BaseConstUtil.SEND_WAIT);
        send(mail);
        baseMailDao.save(mail);
    }

    /** the sender of the mails queued in Redis MAIL_QUEUE ({"MEDIA_ID":<base_mail id>, …}; the row is saved first) */
    @PostConstruct
    public void startQueueSender() {
        Thread sender = new Thread("MailQueueSender") {
            @Override
            public void run() {
                while (true) {
                    try {
                        String queued = Redis.getInstance().lpop("MAIL_QUEUE");
                        if (queued != null) {
                            BaseMail mail = baseMailDao.get(new JSONObject(queued).getInt("MEDIA_ID"));
                            if (mail != null) {
                                send(mail);
                                baseMailDao.merge(mail);
                            } else {
                                logger.info("no mail row for " + queued);
                            }
                            continue;
                        }
                    } catch (Exception e) {
                        logger.error("Exception:", e);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        sender.setDaemon(true);
        sender.start();
    }

    private void send(BaseMail mail) {
        mail.setSendTime(new Timestamp(System.currentTimeMillis()));
        mail.setStatus(BaseConstUtil.SUCCESS);
        logger.info("mail to " + mail.getReceiver() + ": " + PageUtil.i18n(mail.getSubject()) + "\n" + PageUtil.i18n(mail.getContent()));
    }
}
