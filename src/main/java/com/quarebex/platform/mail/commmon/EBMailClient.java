/*
 * Sends one HTML mail through the JavaMailSender bean named javaMaillSender. Recipient, subject
 * and body come from a loosely typed map, and the sender address comes from Config key mail.from.
 */
package com.quarebex.platform.mail.commmon;

import com.quarebex.platform.commons.Config;

import java.util.Map;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;

import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;

/**
 * 邮件发送客户端：通过 javaMaillSender 发送 HTML 邮件
 */
@Component("EBMailClient")
public class EBMailClient {

	/**
	 * The injection is by bean name, so the bean id must be spelled exactly javaMaillSender.
	 */
	@Resource(name = "javaMaillSender")
	private JavaMailSender javaMailSender;

	/**
	 * 发送邮件
	 * @param trigger 触发器名称（保留参数）
	 * @param map "email" 收件人，"eid" 主题，"CONTENT" HTML 内容
	 * @return 成功返回 "OK"，失败返回 "FAIL: " + 异常信息
	 */
	public String callMethodHandler(String trigger, Map map) throws Exception {
		// Every failure, including a missing recipient, is turned into a "FAIL: ..." string.
		// Callers must check the returned text; nothing is thrown.
		try {
			Object email = map.get("email");
			Object eid = map.get("eid");
			Object content = map.get("CONTENT");
			if (email == null) {
				throw new IllegalArgumentException("no recipient (email)");
			}

			MimeMessage message = javaMailSender.createMimeMessage();
			MimeMessageHelper helper = new MimeMessageHelper(message, "UTF-8");
			// The sender is optional. When mail.from is missing or blank, no From is set here.
			String from = Config.getInstance().getconf("mail.from");
			if (from != null && from.trim().length() > 0) {
				helper.setFrom(from.trim());
			}
			// Values go through String.valueOf, so any object type is accepted. Only one recipient
			// address is set.
			helper.setTo(String.valueOf(email));
			if (eid != null) {
				helper.setSubject(String.valueOf(eid));
			}
			helper.setText(content != null ? String.valueOf(content) : "", true);
			javaMailSender.send(message);
			return "OK";
		} catch (Exception e) {
			return "FAIL: " + e.getMessage();
		}
	}
}
