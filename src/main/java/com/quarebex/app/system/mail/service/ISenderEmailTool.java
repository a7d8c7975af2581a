package com.quarebex.app.system.mail.service;

import com.quarebex.platform.mail.model.vo.MailSenderInfo;

import java.util.Date;
import java.util.List;

/**
 * 邮件队列及邮件处理工具
 */
public interface ISenderEmailTool {

	/** 发送优惠卷邮件 */
	public void sendMailCoupon(MailSenderInfo mailInfo) throws Exception;

	/** 立即发送邮件 */
	public void sendMailSpecial(MailSenderInfo mailInfo) throws Exception;

	/** 保存待发送邮件 */
	public void sendMail(MailSenderInfo mailInfo) throws Exception;

	/** 保存待发送邮件集合 */
	public void sendMail(List<MailSenderInfo> mailList) throws Exception;

	/** 保存延时发送的邮件集合 */
	public void sendLazyMail(List<MailSenderInfo> mailList, Date date) throws Exception;

	/** 发送所有待发送的邮件，并记录发送结果 */
	public void ebmSendEmail() throws Exception;
}
