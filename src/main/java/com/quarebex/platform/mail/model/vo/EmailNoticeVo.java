/*
 * Serializable holder for a Date and a list of MailSenderInfo objects. The setters store the given
 * references as they are, with no copying or null checks, and the getters hand them back
 * unchanged.
 */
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
    private List<MailSenderInfo> sendEmailList;

    public List<MailSenderInfo> getSendEmailList() {
        return sendEmailList;
    }

    public void setSendEmailList(List<MailSenderInfo> sendEmailList) {
        this.sendEmailList = sendEmailList;
    }

    public Date getLazySendDate() {
        return lazySendDate;
    }

    public void setLazySendDate(Date lazySendDate) {
        this.lazySendDate = lazySendDate;
    }

}
