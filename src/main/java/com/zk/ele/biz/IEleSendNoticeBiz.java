package com.zk.ele.biz;

/**
 * <p>
 * Title: IEleSendNoticeBiz
 * </p>
 * <p>
 * Description: 发送通知业务接口
 * </p>
 */
public interface IEleSendNoticeBiz {
    
    /**
     * <p>sendMail(发送邮件)</p>
     * @param  subject
     * @param  content
     * @throws Exception
     */
    public void sendMail(String subject,String content) throws Exception ;
}
