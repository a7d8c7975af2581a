/*
 * Serves the admin pages for stored system emails under one URL prefix: deletion by id that
 * answers in plain text, a paged list view, a detail view, and a handler that queues one template
 * mail for delayed sending. Each handler passes straight to the injected email service or sender
 * tool and only chooses the view and the model keys.
 */
package com.quarebex.app.system.mail.web;

import com.quarebex.app.system.mail.model.SystemEmail;
import com.quarebex.app.system.mail.service.ISenderEmailTool;
import com.quarebex.app.system.mail.service.ISystemEmailService;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.mail.model.vo.MailSenderInfo;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.log.factory.AppLogFactory;
import com.quarebex.platform.tools.log.model.vo.AppLog;
import com.quarebex.platform.web.controller.BaseController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

/**
 * 邮件管理
 */
@Controller
@RequestMapping("/system/systemmgmt/systememail")
public class SystemmgtEmailController extends BaseController {
	AppLog log = AppLogFactory.getLog(SystemmgtEmailController.class);
	@Resource
	private ISystemEmailService systemEmailService;
	@Resource
	private ISenderEmailTool senderEmailTool;

	@ResponseBody
	@RequestMapping("/d_remove")
	public String d_remove(@RequestParam("id") String id,HttpServletRequest request) throws Exception {
		// Any exception from the service is caught here, so the response body is only ever
		// "success" or "fail".
		try {
			systemEmailService.removeSystemEmailById(id);
			return "success";
		} catch (Exception e) {
			return "fail";
		}
	}

	@RequestMapping("/querySystemEmailList")
	public ModelAndView querySystemEmailList(SystemEmail systemEmail, Query query) throws Exception {
		Map<String, Object> map = new HashMap<String, Object>();
		// A missing Query is replaced with a default one, so the service always gets a paging
		// object.
		query = query != null ? query : new Query();
		PageFinder<SystemEmail> pageFinder = systemEmailService.queryPageSystemEmail(systemEmail, query);
		map.put("pageFinder", pageFinder);
		// The search criteria go back under "systemEmail" so the list view can refill its filter
		// form.
		map.put("systemEmail", systemEmail);
		return new ModelAndView("system/systemmgmt/systememail_list",map);
	}

	@RequestMapping("/querySystemEmailById")
	public ModelAndView querySystemEmailById(String id,ModelMap map) throws Exception {
		SystemEmail systemEmail = systemEmailService.getSystemEmailById(id);
		// The ModelMap parameter is Spring's implicit model, so its entries reach the view even
		// though the ModelAndView is built without it.
		map.put("systemEmail", systemEmail);
		return new ModelAndView("system/systemmgmt/systememail_detail");
	}

	@RequestMapping("/sendMailTest")
	public ModelAndView sendMailTest(ModelMap modelMap) throws Exception {
		try{
			MailSenderInfo mailInfo=new MailSenderInfo();
			mailInfo.setTemplateUrl("ecsystem/mail/goods_rejected.ftl");
			mailInfo.seteType("4");
			mailInfo.addReceiverAddress("recipient@mail.example");
			// The timestamp string must match the pattern on the next line, or parse throws
			// ParseException, which the catch below logs and rethrows.
			String timeStr="2011-05-30 17:47:30";
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			mailInfo.setSubject("这是一封模板邮件");
			Map<String,Object> map=new HashMap<String,Object>();
			map.put("content", "模板邮件测试内容");
			mailInfo.setModel(map);
			// sendLazyMail takes a list, so the single message is wrapped in one, with the parsed
			// time as its send time.
			List<MailSenderInfo> list=new ArrayList<MailSenderInfo>();
			list.add(mailInfo);
			senderEmailTool
					.sendLazyMail(list,dateFormat.parse(timeStr));
		}catch(Exception e){
			// Errors are logged and rethrown, so the detail view below renders only after the mail
			// is handed off.
			CommonLogger.error("发送测试邮件出错 :", e);
			throw e;
		}
		// An empty SystemEmail lets the detail view render with no record loaded.
		modelMap.put("systemEmail", new SystemEmail());
		return new ModelAndView("system/systemmgmt/systememail_detail",modelMap);
	}
}
