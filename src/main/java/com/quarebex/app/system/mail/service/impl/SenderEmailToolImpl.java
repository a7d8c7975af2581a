/*
 * Turns MailSenderInfo requests into SystemEmail rows with a status: "1" when the EBMailClient
 * handler "ebmtrigger1" accepted the mail, "2" when it is stored but not accepted, "0" when
 * ebmSendEmail's attempt failed. sendMailCoupon and sendMailSpecial render the template and call
 * the handler per address. sendMail and sendLazyMail only render and store rows as "2".
 * ebmSendEmail later sends the rows returned by getSystemEmailList and batch-updates their states.
 * The subject column carries the EBM id, which is read back as "eid" when sending.
 */
package com.quarebex.app.system.mail.service.impl;

import com.quarebex.app.system.mail.model.SystemEmail;
import com.quarebex.app.system.mail.service.ISenderEmailTool;
import com.quarebex.app.system.mail.service.ISystemEmailService;
import com.quarebex.platform.mail.commmon.EBMailClient;
import com.quarebex.platform.mail.model.vo.EmailNoticeVo;
import com.quarebex.platform.mail.model.vo.MailSenderInfo;
import com.quarebex.platform.tools.date.TimeUtils;

import freemarker.template.Template;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import jxl.common.Logger;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

/**
 * 
* @ClassName: SenderEmailToolImpl 
* @Description: 邮件队列及邮件处理工具类
 */
@Component
public class SenderEmailToolImpl implements ISenderEmailTool {

	@Resource
	private ISystemEmailService systemEmailService;
	

	@Resource(name="freemarkerConfig")
	private FreeMarkerConfigurer freeMarkerConfigurer = null;
	
	@Resource(name="EBMailClient")
	private EBMailClient ebmEmail;
	
	
	/**
	 * The Logger class comes from the jxl package.
	 */
	private static final Logger logger = Logger.getLogger(SenderEmailToolImpl.class);  
	
	
	 public void sendMessage(EmailNoticeVo emailNotice) {
			
		}



	  
	  /**
		 * @Title: getMailContent 
		 * @Description: 获取邮件内容
		 * @param @param templateUrl
		 * @param @param modelMap
		 * @param @return    
		 * @return String
		 */
		private String getMailContent(String templateUrl,Map<String, Object> modelMap) throws Exception{
			String htmlText = "";
			Template tpl = null;
			try {
				tpl = freeMarkerConfigurer.getConfiguration().getTemplate(templateUrl);
				htmlText = FreeMarkerTemplateUtils.processTemplateIntoString(tpl, modelMap);
			} catch (Exception e) {
				// The error is logged and rethrown, so the caller's catch leaves that row without
				// content or state.
				logger.error("设置邮件内容出错！", e);
				throw e;
			}
			return htmlText;
		}

		
		 /**
		  * @throws Exception 
		   * 
		* @Title: sendMailCoupon 
		* @Description: 发送优惠卷邮件
		* @param @param mailInfo
		* @param @throws Exception    
		* @return void
		 */
		@Override
		public void sendMailCoupon(MailSenderInfo mailInfo) throws Exception{
			// A null mail, a null address list or an empty one is logged and nothing is saved.
			if(mailInfo == null || mailInfo.getAddressList() == null || mailInfo.getAddressList().size() == 0){
				logger.error("获取优惠卷单邮件发单人或多人出错,地址信息为空！");
				return;
			}
			for (String address : mailInfo.getAddressList()) {
				SystemEmail systemEmail  = new SystemEmail();
				systemEmail.setReceive_email(address);
				systemEmail.setSendTime(TimeUtils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
				// The subject field holds the EBM id rather than a subject line; it is later sent
				// as "eid".
				systemEmail.setSubject(mailInfo.getEBMId());
				systemEmail.setType(mailInfo.geteType());
				try{
					String sendText = this.getMailContent(mailInfo.getTemplateUrl(), mailInfo.getModel());
					systemEmail.setContent(sendText);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("email", systemEmail.getReceive_email());
					map.put("eid", systemEmail.getSubject());
					map.put("CONTENT", systemEmail.getContent());
					String returnStr = ebmEmail.callMethodHandler("ebmtrigger1", map);
					// Any non-blank reply starting with "OK" in any case is accepted, e.g. "ok
					// queued" gives "1". Every other reply gives "2", the same state sendMail uses
					// for stored rows.
					if (StringUtils.isNotBlank(returnStr) && returnStr.toUpperCase().startsWith("OK")) {
						systemEmail.setState("1");
					}else{
						systemEmail.setState("2");  //准备发送
					}
				}catch (Exception e) {
					// When rendering or the handler call throws, the state stays unset, yet the
					// row is still saved below.
					logger.error("获取优惠卷单邮件发单人或多人出错！", e);
				}
				// An exception while saving escapes the method, and the remaining addresses are
				// skipped.
				systemEmailService.addSystemEmail(systemEmail);
			}
		}
	  
	  /**
		  * @throws Exception 
		   * 
		   * @Title: sendMailSpecial 
		   * @Description: 立即发送邮件
		   * @param @param mailInfo
		   * @return void
		   */
		  @Override
		  public void sendMailSpecial(MailSenderInfo mailInfo) throws Exception{
				// Identical to sendMailCoupon apart from the log text.
				if(mailInfo == null || mailInfo.getAddressList() == null || mailInfo.getAddressList().size() == 0){
					logger.error("立即发送邮件发单人或多人出错,地址信息为空！");
					return;
				}
				for (String address : mailInfo.getAddressList()) {
					SystemEmail systemEmail  = new SystemEmail();
					systemEmail.setReceive_email(address);
					systemEmail.setSendTime(TimeUtils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
					systemEmail.setSubject(mailInfo.getEBMId());
					systemEmail.setType(mailInfo.geteType());
					try{
						String sendText = this.getMailContent(mailInfo.getTemplateUrl(), mailInfo.getModel());
						systemEmail.setContent(sendText);
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("email", systemEmail.getReceive_email());
						map.put("eid", systemEmail.getSubject());
						map.put("CONTENT", systemEmail.getContent());
						String returnStr = ebmEmail.callMethodHandler("ebmtrigger1", map);
						if (StringUtils.isNotBlank(returnStr) && returnStr.toUpperCase().startsWith("OK")) {
							systemEmail.setState("1");
						}else{
							systemEmail.setState("2");  //准备发送
						}
					}catch (Exception e) {
						logger.error("立即发送邮件发单人或多人出错！", e);
					}
					systemEmailService.addSystemEmail(systemEmail);
				}
			}
		  
		  /**
			 * @Title: sendMail 
			 * @Description: 保存待发送邮件
			 * @param @param mailInfo
			 * @return void
			 */
		@Override
		public void sendMail(MailSenderInfo mailInfo) throws Exception{
			if(mailInfo == null || mailInfo.getAddressList() == null || mailInfo.getAddressList().size() == 0){
				logger.error("单邮件发单人或多人出错,地址信息为空！");
				return;
			}
			for (String address : mailInfo.getAddressList()) {
				SystemEmail systemEmail  = new SystemEmail();
				systemEmail.setReceive_email(address);
				// The send time is the requested date, set by sendLazyMail, or the current time
				// when none is given.
				Date sendDate = mailInfo.getSendDate() != null ? mailInfo.getSendDate() : new Date();
				systemEmail.setSendTime(TimeUtils.getFormatDate(sendDate, "yyyy-MM-dd HH:mm:ss"));
				systemEmail.setSubject(mailInfo.getEBMId());
				systemEmail.setType(mailInfo.geteType());
				try{
					String sendText = this.getMailContent(mailInfo.getTemplateUrl(), mailInfo.getModel());
					//邮件内容
					systemEmail.setContent(sendText);
					// "2" is set only after a successful render. A render failure saves a row with
					// no content and no state.
					systemEmail.setState("2");
				}catch (Exception e) {
					logger.error("单邮件发单人或多人出错！", e);
				}
				systemEmailService.addSystemEmail(systemEmail);
			}
		}
	  
	  /**
		 * @throws Exception 
		   * @Title: sendMail 
		   * @Description: 发送邮件集合
		   * @param @param mailList
		   * @return void
		   */
		  @Override
		  public void sendMail(List<MailSenderInfo> mailList) throws Exception{
			// A null or empty list does nothing.
			if(mailList != null && mailList.size() > 0){
				for (MailSenderInfo mailInfo : mailList) {
					this.sendMail(mailInfo);
				}
			}
		  }
		  
		  
		  @Override
		  public void sendLazyMail(List<MailSenderInfo> mailList,Date date) throws Exception{
				if(mailList != null && mailList.size() > 0){
					for (MailSenderInfo mailInfo : mailList) {
						// This changes the caller's MailSenderInfo objects, so the date stays on
						// them after the call.
						mailInfo.setSendDate(date);
						this.sendMail(mailInfo);
					}
				}
			  }


		@Override
		public void ebmSendEmail() throws Exception {
			try {
				List<SystemEmail> seList = systemEmailService.getSystemEmailList();
				if(seList != null && seList.size() > 0){
					for (SystemEmail systemEmail : seList) {
						HashMap map = new HashMap();
						map.put("email", systemEmail.getReceive_email());
						map.put("eid", systemEmail.getSubject());
						map.put("CONTENT", systemEmail.getContent());
						// This stays null when the handler throws, which leads to state "0" below.
						String returnStr = null;
						try {
							returnStr = ebmEmail.callMethodHandler("ebmtrigger1", map);
						} catch (Exception e) {
							logger.error("发送邮件出错！", e);
						}
						// Uses the same "OK" prefix rule as the immediate senders, but a failure
						// here is "0", not "2".
						if (StringUtils.isNotBlank(returnStr) && returnStr.toUpperCase().startsWith("OK")) {
							systemEmail.setState("1");
						}else{
							systemEmail.setState("0");
						}
					}
					// States are written in one batch after the loop. If any earlier step throws,
					// no state is persisted, and the error is logged, not rethrown.
					systemEmailService.batchUpdate(seList);
				}
			} catch (Exception e) {
				logger.error("批量发送邮件出错！", e);
			}
		}    
}
