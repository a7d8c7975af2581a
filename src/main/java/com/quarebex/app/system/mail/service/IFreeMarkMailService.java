package com.quarebex.app.system.mail.service;

import com.quarebex.platform.mail.model.vo.MailSenderInfo;

import java.util.List;

/**
 * FreeMarker模板邮件发送接口
 */
public interface IFreeMarkMailService {

	/** 发送邮件，返回发送失败的邮件 */
	public List<MailSenderInfo> sendMail(MailSenderInfo mailInfo) throws Exception;

	/** 发送邮件集合，返回发送失败的邮件 */
	public List<MailSenderInfo> sendMail(List<MailSenderInfo> mailList) throws Exception;
}
