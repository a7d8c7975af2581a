/*
 * Renders a FreeMarker template for each recipient and passes the HTML, the address and the mail's
 * EBM id to the EBMailClient handler "ebmtrigger1". Each attempt is then saved as a SystemEmail
 * row through ISystemEmailService. The single-mail sendMail does the per-address work and returns
 * the mails that failed. The list variant merges those results. receiveMessage, called with a
 * queued EmailNoticeVo, sends the notice's mail list only when its lazy send date is at most five
 * seconds ahead.
 */
package com.quarebex.app.system.mail.service.impl;

import com.quarebex.app.system.mail.model.SystemEmail;
import com.quarebex.app.system.mail.service.IFreeMarkMailService;
import com.quarebex.app.system.mail.service.ISystemEmailService;
import com.quarebex.platform.mail.commmon.EBMailClient;
import com.quarebex.platform.mail.model.vo.EmailNoticeVo;
import com.quarebex.platform.mail.model.vo.MailSenderInfo;
import com.quarebex.platform.tools.date.DateUtil;
import com.quarebex.platform.tools.date.TimeUtils;
import com.quarebex.platform.tools.jms.receive.IReceive;

import freemarker.template.Template;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

/**
 * @ClassName: FreeMarkMailServiceImpl
 * @Description: 邮件发送实现类
 */
@Component("freeMarkMailServiceImpl")
public class FreeMarkMailServiceImpl implements IFreeMarkMailService,IReceive {
	
	@Resource(name="javaMaillSender")
	private JavaMailSender javaMailSender;
	
	@Resource(name="freemarkerConfig")
	private FreeMarkerConfigurer freeMarkerConfigurer = null;

	@Resource
	private ISystemEmailService systemEmailService;
	
	
	@Resource(name="EBMailClient")
	private EBMailClient ebmEmail;

	/**
	 * 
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
			// The template path is resolved by the configurer's template loader. A lookup or
			// render error is printed and rethrown, so the caller's per-address catch marks that
			// address failed.
			tpl = freeMarkerConfigurer.getConfiguration().getTemplate(templateUrl);
			htmlText = FreeMarkerTemplateUtils.processTemplateIntoString(tpl, modelMap);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return htmlText;
	}
	

	/**
	 * @throws Exception 
	 * @Title: sendMail 
	 * @Description: 发送邮件
	 * @param @param mailInfo 发送的邮件的信息
	 * @param @return    
	 * @return List<MailSenderInfo>
	 */	
	 @Override
	 public List<MailSenderInfo> sendMail(MailSenderInfo mailInfo) throws Exception{
		try {  
			// One entry is added per failing address, not per mail. A mail with three addresses
			// where two fail yields two entries for the same MailSenderInfo.
			List<MailSenderInfo> exceptionAddress = new ArrayList<MailSenderInfo>();
			for (String address : mailInfo.getAddressList()) {
				SystemEmail systemEmail  = new SystemEmail();
				systemEmail.setReceive_email(address);
				systemEmail.setSendTime(TimeUtils.getFormatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
				systemEmail.setSubject(mailInfo.getSubject());
				systemEmail.setType(mailInfo.geteType());
				try{
					// The template and model do not change between addresses, yet the template is
					// rendered again on each pass.
					String sendText = this.getMailContent(mailInfo.getTemplateUrl(), mailInfo.getModel());
					//邮件内容
					HashMap map = new HashMap();
					map.put("email", address);
					map.put("eid", mailInfo.getEBMId());
					map.put("CONTENT", sendText);
					 // Only the exact reply "OK" counts as sent. Any other reply becomes the
					 // exception message, but the catch below drops it and only marks the row
					 // failed.
					 String returnStr = ebmEmail.callMethodHandler("ebmtrigger1", map);
					 if (!"OK".equals(returnStr)) {
						 throw new Exception(returnStr);
					 }
					 // Content is stored only on success, so failed rows ("0") are saved without a
					 // body.
					 systemEmail.setContent(sendText);
					systemEmail.setState("1");
				}catch (Exception e) {
					systemEmail.setState("0");
					exceptionAddress.add(mailInfo);
				}
				// A row is saved for every address whatever the outcome. If saving throws, the
				// outer catch ends the loop and the method returns null.
				systemEmailService.addSystemEmail(systemEmail);
			}
			return exceptionAddress;
		}catch (Exception e) {
			e.printStackTrace();
		}
		// null means the whole mail failed before finishing, for example when getAddressList()
		// returns null.
		return null;
	} 
	 
	 /**
	  * @throws Exception 
	   * 
	   * @Title: sendMail 
	   * @Description: 发送模板邮件集合
	   * @param @param mailList
	   * @param @return    
	   * @return List<MailSenderInfo>
	   */
	  @Override
	  public List<MailSenderInfo> sendMail(List<MailSenderInfo> mailList) throws Exception{
		List<MailSenderInfo> exceptionAddress = new ArrayList<MailSenderInfo>();
		for (MailSenderInfo info : mailList) {
			// A null result counts as one failure for the whole info, so it is never lost from the
			// returned list.
			List<MailSenderInfo> failed = this.sendMail(info);
			// 整封发送出错时返回null，记为发送失败
			exceptionAddress.addAll(failed != null ? failed : Collections.singletonList(info));
		}
		return exceptionAddress;
	  }


	  
	 /**
	   * @throws Exception 
		 * @Title: receiveMessage 
		 * @Description: 重写消息队列的执行方法
		 * @param @param obj    
		 * @return void
		 */
		@Override
		public void receiveMessage(Object obj) throws Exception {
			// Throws ClassCastException for any other message type.
			EmailNoticeVo emailNotice=(EmailNoticeVo)obj;
			Date sendDate = emailNotice.getLazySendDate();
			sendDate = sendDate != null ? sendDate:new Date();
			//当前时间内发送
			long delayMillis = sendDate.getTime()-DateUtil.getCurrentDateTime().getTime();
			if(delayMillis <= 5000){
				// The list of failed mails returned here is discarded.
				this.sendMail(emailNotice.getSendEmailList());
			}
		}


		public FreeMarkerConfigurer getFreeMarkerConfigurer() {
			return freeMarkerConfigurer;
		}


		public void setFreeMarkerConfigurer(FreeMarkerConfigurer freeMarkerConfigurer) {
			this.freeMarkerConfigurer = freeMarkerConfigurer;
		}


		public JavaMailSender getJavaMailSender() {
			return javaMailSender;
		}


		public void setJavaMailSender(JavaMailSender javaMailSender) {
			this.javaMailSender = javaMailSender;
		}



	
}
