/*
 * Serves the steps of linking a logged-in business account to its app credentials. Each handler
 * reads the SystemmgtUser stored under the session key login_system_user and uses its id as the
 * business ID. All three render the same firstattention view, and the model entry type, auth or
 * binding, is what tells their responses apart. /addSecret saves credentials taken from request
 * parameters, /wxbinding builds an API URL and token for the account, and /myweixin loads the
 * saved credentials.
 */
package com.quarebex.app.myweixin.web;

import com.quarebex.app.AppConstants;
import com.quarebex.app.myweixin.model.Secret;
import com.quarebex.app.myweixin.service.SecretService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * 微信接口设置
 * 
 */
@Controller
public class MyWeiXinController {

	@Resource
	private SecretService secretservice;

	/**
	 * 微信接口 - 添加秘钥
	 * 
	 */
	@RequestMapping("/addSecret")
	public ModelAndView addSecret(String appID,String appsecret,String isadvanced,String payAppKey,String partnerid,String PartnerKey,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap map) {
		try {		
			SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
			// With no user in the session, systemUser is null and getId throws; the catch below
			// turns that into the warnframe error page.
			String bid = systemUser.getId();
				
			Secret secret = new Secret();
			secret.setAppID(appID);
			secret.setAppsecret(appsecret);
			secret.setBizid(bid);
			// Every call builds a fresh Secret stamped with the current time rather than loading
			// the stored one; getSecretByBid later picks rows by this addtime.
			secret.setAddtime(DateUtil.getCurrentDateTimeToStr2());
			
			secret.setIsadvanced(isadvanced);
			secret.setPartnerKey(PartnerKey);
			secret.setPartnerid(partnerid);
			secret.setPayAppKey(payAppKey);
			
			secretservice.addSecret(secret);			
			map.put("secret", secret);
			map.put("type", "auth");
			map.put("oklab", "oklab");
			
		} catch (Exception e) {
			CommonLogger.error("添加Appsecret出错 :", e);
			map.put("errorMsg", "出错了!");
			return new ModelAndView("warnframe", map);
		}

		return new ModelAndView("/app/myweixin/firstattention", map);
	}

	/**
	 * 微信接口 - 生成绑定URL
	 * 
	 */
	@RequestMapping("/wxbinding")
	public ModelAndView bindingwx(HttpServletRequest request,
			Query query) throws Exception {

		// Unlike addSecret, there is no catch here, so a missing session user lets the exception
		// leave the handler.
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		String bid = systemUser.getId();

		// Example: for user id u1, the URL is baseAppUrl followed by qxmain/u1.kq.
		String apiurl = AppConstants.baseAppUrl
				+ "qxmain/" + bid + ".kq";
		String apitoken = AppConstants.token;

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("apiurl", apiurl);
		map.put("apitoken", apitoken);
		map.put("type", "binding");

		return new ModelAndView("/app/myweixin/firstattention", map);
	}
	

	/**
	 * 微信接口 - 查询秘钥
	 * 
	 */
	@RequestMapping("/myweixin")
	public ModelAndView querySecret(HttpServletRequest request,
			Query query) throws Exception {

		Map<String, Object> map = new HashMap<String, Object>();
		SystemmgtUser systemUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		String bid = systemUser.getId();

		Secret secret = secretservice.getSecretByBid(bid);
		// With nothing saved yet, the model still carries a Secret, with empty strings and
		// isadvanced "0".
		if(secret == null){
			secret = new Secret();
			secret.setAppID("");
			secret.setAppsecret("");
			secret.setIsadvanced("0");
			secret.setPartnerid("");
			secret.setPartnerKey("");
			secret.setPayAppKey("");
		}

		map.put("secret", secret);
		map.put("type", "auth");
		map.put("bid", bid);

		return new ModelAndView("/app/myweixin/firstattention", map);
	}
	
	
}
