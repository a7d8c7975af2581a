/*
 * Checks mail delivery against a GreenMail SMTP server. The test mail is queued as rows and sent
 * when the scheduled ebmSendEmail runs; a delayed mail is stored with its due time and is not sent
 * early. It also checks templated mail to several addresses, notices with a due date, and failure
 * when the server is down. Helpers build a MailSenderInfo on a fixed template, read received
 * bodies, and fetch stored rows by address.
 */
package com.quarebex.app.system.mail;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.quarebex.app.system.AdminTestBase;
import com.quarebex.app.system.mail.model.SystemEmail;
import com.quarebex.app.system.mail.service.IFreeMarkMailService;
import com.quarebex.app.system.mail.service.ISenderEmailTool;
import com.quarebex.app.system.mail.service.ISystemEmailService;
import com.quarebex.app.system.mail.service.impl.FreeMarkMailServiceImpl;
import com.quarebex.platform.mail.model.vo.EmailNoticeVo;
import com.quarebex.platform.mail.model.vo.MailSenderInfo;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.scheduling.config.ContextLifecycleScheduledTaskRegistrar;
import org.springframework.scheduling.config.IntervalTask;
import org.springframework.scheduling.support.ScheduledMethodRunnable;

public class MailTest extends AdminTestBase {

	private static final String E = SYS + "systememail/";

	@Rule
	public final GreenMailRule smtp = new GreenMailRule(ServerSetupTest.SMTP);

	@Resource
	private ISystemEmailService emailService;

	@Resource
	private ISenderEmailTool senderEmailTool;

	@Resource
	private IFreeMarkMailService freeMarkMailService;

	@Test
	public void theTestMailIsQueuedThenSentOnTheSchedule() throws Exception {
		// The first fixed-delay task must be ebmSendEmail on this bean. That is why calling it
		// directly below reproduces a scheduled run.
		IntervalTask task = wac.getBean(ContextLifecycleScheduledTaskRegistrar.class).getFixedDelayTaskList().get(0);
		assertEquals(senderEmailTool, ((ScheduledMethodRunnable) task.getRunnable()).getTarget());
		assertEquals("ebmSendEmail", ((ScheduledMethodRunnable) task.getRunnable()).getMethod().getName());

		as(get(E + "sendMailTest.kq")).andExpect(content().string(containsString("待发送")));
		// Collects every queued row for the recipient, since the test page may queue more than
		// one.
		List<String> queued = new ArrayList<String>();
		for (SystemEmail e : emailService.getSystemEmailList()) {
			if ("recipient@mail.example".equals(e.getReceive_email())) {
				queued.add(e.getId());
			}
		}
		assertFalse(queued.isEmpty());
		// Runs one send pass directly instead of waiting for the schedule.
		senderEmailTool.ebmSendEmail();
		assertTrue(body("recipient@mail.example").contains("模板邮件测试内容"));
		for (String id : queued) {
			// State "1" marks a row as sent.
			assertEquals("1", emailService.getSystemEmailById(id).getState());
		}
		String id = queued.get(0);
		as(get(E + "querySystemEmailList.kq").param("receive_email", "recipient@mail.example"))
				.andExpect(content().string(containsString("querySystemEmailById.kq?id=" + id)));
		as(get(E + "querySystemEmailById.kq").param("id", id)).andExpect(content().string(containsString("模板邮件测试内容")));
		for (String each : queued) {
			assertEquals("success", text(post(E + "d_remove.kq").param("id", each)));
		}

		// 延时的邮件存为那个时间，到时才发
		String later = "later" + System.nanoTime() + "@mail.example";
		// One hour ahead, so the mail is not yet due when the sender runs.
		Date date = new Date(System.currentTimeMillis() + 3600000);
		senderEmailTool.sendLazyMail(Collections.singletonList(mail("稍后", later)), date);
		senderEmailTool.ebmSendEmail();
		SystemEmail row = record(later);
		// The mail is still stored as delayed (state "2"), with sendTime set to the due date
		// formatted to the second.
		assertEquals("2", row.getState());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date), row.getSendTime());
		emailService.removeSystemEmailById(row.getId());
	}

	@Test
	public void aTemplatedMailGoesToEachAddressAndIsRecordedWhenDue() throws Exception {
		String n = System.nanoTime() + "@mail.example", a = "a" + n, b = "b" + n, c = "c" + n;
		// An empty result means every address was delivered. With the server stopped, the single
		// address comes back as one entry.
		assertTrue(freeMarkMailService.sendMail(mail("<内容>", a, b)).isEmpty());
		// The template escapes the model value, so "<内容>" arrives as "&lt;内容&gt;".
		assertTrue(body(a).contains("&lt;内容&gt;"));
		assertTrue(body(b).contains("&lt;内容&gt;"));
		SystemEmail row = record(a);
		assertEquals("1", row.getState());
		assertEquals("主题", row.getSubject());

		EmailNoticeVo notice = new EmailNoticeVo();
		notice.setSendEmailList(Collections.singletonList(mail("稍后", c)));
		notice.setLazySendDate(new Date(System.currentTimeMillis() + 3600000));
		FreeMarkMailServiceImpl receiver = wac.getBean(FreeMarkMailServiceImpl.class);
		receiver.receiveMessage(notice);
		// A notice whose date is still in the future leaves no row at all, unlike sendLazyMail
		// above, which stores one.
		assertNull(record(c));
		// A date of now makes the same notice send at once.
		notice.setLazySendDate(new Date());
		receiver.receiveMessage(notice);
		assertTrue(body(c).contains("稍后"));
		for (String address : new String[] { a, b, c }) {
			emailService.removeSystemEmailById(record(address).getId());
		}

		// 邮件服务器连不上：返回为失败，记为未发
		smtp.stop();
		String d = "d" + n;
		assertEquals(1, freeMarkMailService.sendMail(mail("x", d)).size());
		// The failed send is still recorded, with state "0".
		assertEquals("0", record(d).getState());
		emailService.removeSystemEmailById(record(d).getId());
	}

	private MailSenderInfo mail(String content, String... addresses) {
		MailSenderInfo info = new MailSenderInfo();
		info.setTemplateUrl("ecsystem/mail/goods_rejected.ftl");
		info.setSubject("主题");
		info.setModel(Collections.<String, Object> singletonMap("content", content));
		for (String address : addresses) {
			info.addReceiverAddress(address);
		}
		return info;
	}

	/** GreenMail 收到的寄给 address 的邮件正文 */
	private String body(String address) throws Exception {
		// Waits up to 5000 ms for at least one message, then scans everything received so far. It
		// returns "" if nothing was sent to the address.
		smtp.waitForIncomingEmail(5000, 1);
		for (MimeMessage m : smtp.getReceivedMessages()) {
			// Matches on the first To recipient only.
			if (m.getRecipients(Message.RecipientType.TO)[0].toString().equals(address)) {
				return (String) m.getContent();
			}
		}
		return "";
	}

	/**
	 * Returns the first stored row for the address, or null when none exists.
	 */
	private SystemEmail record(String address) {
		SystemEmail example = new SystemEmail();
		example.setReceive_email(address);
		List<SystemEmail> rows = emailService.queryPageSystemEmail(example, new Query()).getData();
		return rows.isEmpty() ? null : rows.get(0);
	}
}
