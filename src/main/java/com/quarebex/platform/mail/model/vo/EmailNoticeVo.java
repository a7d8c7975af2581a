package com.quarebex.platform.mail.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class EmailNoticeVo implements Serializable {
    /**
     * 预计发送时间
     */
    private Date lazySendDate;
    /**
     * 需要发送的邮件数组
     */
    private List<MailSenderInfo> sendEmailist;

    public List<MailSenderInfo> getSendEmailist() {
        return sendEmailist;
    }

    public void setSendEmailist(List<MailSenderInfo> sendEmailist) {
        this.sendEmailist = sendEmailist;
    }

    public Date getLazySendDate() {
        return lazySendDate;
    }

    public void setLazySendDate(Date lazySendDate) {
        this.lazySendDate = lazySendDate;
    }

}
