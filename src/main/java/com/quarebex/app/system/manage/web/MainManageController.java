/*
 * Handles back-office login, the main frame and logout through shared HttpSession keys. login
 * checks the name, a one-time captcha kept in the session, the password through the user service
 * and the lock state, then stores the user under "login_system_user" and can set an id cookie.
 * mainFrame sends visitors without a session user to toIndex, and on the first visit caches the
 * user's allowed resources, all resources and the top-level menu in the session; loadResourceDate
 * builds its tree from that cache. logoutMethod removes all four keys and the cookie, which resets
 * the cache.
 */
package com.quarebex.app.system.manage.web;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.authority.service.IAuthorityResourcesService;
import com.quarebex.app.system.common.SystemgmtConstant;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.system.user.service.ISystemmgtUserService;
import com.quarebex.platform.tools.CookieUtils;
import com.quarebex.platform.tools.date.DateUtil;
import com.quarebex.platform.tools.log.factory.AppLogFactory;
import com.quarebex.platform.tools.log.model.vo.AppLog;
import com.quarebex.platform.web.controller.BaseController;
import com.quarebex.platform.web.controller.servlet.ServletUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping("/system/systemmgmt/mainmanage")
public class MainManageController extends BaseController {
	AppLog log=AppLogFactory.getLog(MainManageController.class);
	
	@Resource
	private ISystemmgtUserService systemmgtUserService;
	@Resource
	private IAuthorityResourcesService authorityResourcesService;
	
	@RequestMapping("/tologin")
	public ModelAndView tologin (Map<String, Object> map) {
		return new ModelAndView("system/tologin");
	}
	
	@RequestMapping("/toIndex")
	public ModelAndView toIndex (Map<String, Object> map) {
		return new ModelAndView("system/index");
	}
	
	@RequestMapping("/login")
	public ModelAndView login(String loginName,String loginPassword,String validateCode,String cookieTime,HttpServletRequest request,HttpServletResponse response) {
		// Each failed check returns the index view with only a message key under "warnMessagekey".
		Map<String, Object> warnMap=new HashMap<String, Object>();
		String indexUrl="system/index";
		// An empty name is rejected before the captcha is read, so the stored code stays usable
		// for the next try.
		if (loginName==null||loginName.equals("")) {
			warnMap.put("warnMessagekey", "validator.systemuser.loginName.notempty");
			return new ModelAndView(indexUrl,warnMap);
		}
		
		HttpSession session=request.getSession();
		//判断当前用户是否存在
		SystemmgtUser systemUser=(SystemmgtUser)session.getAttribute("login_system_user");
		if(systemUser!=null){
			// The same name already in session goes straight to the main frame; a different
			// logged-in user is logged out first, so that account's cached resources are dropped.
			if (loginName.equals(systemUser.getLoginName())) {
				return new ModelAndView("redirect:mainFrame.kq");
			}
			logoutMethod(request, response);
		}
		
		//校验验证码，一个验证码只用一次
		String sysValidateCode=(String)session.getAttribute("login_validate_image");
		// The code is removed before comparing, so each generated captcha serves exactly one
		// attempt, pass or fail; a missing stored code never matches.
		session.removeAttribute("login_validate_image");
		if (validateCode==null || !validateCode.equals(sysValidateCode)) {
			warnMap.put("warnMessagekey", "validator.systemuser.login.validatecode.error");
			return new ModelAndView(indexUrl,warnMap);
		}
		
		//校验用户登陆密码
		systemUser = systemmgtUserService.systemUserLogin(loginName,loginPassword);
		if (systemUser==null) {
			warnMap.put("warnMessagekey", "validator.systemuser.loginuser.loginNoPass");
			return new ModelAndView(indexUrl,warnMap);
		}
		// Only a state equal to SystemgmtConstant.LOCK blocks login; a null state counts as
		// unlocked.
		if (systemUser.getState()!=null && systemUser.getState().equals(SystemgmtConstant.LOCK)) {
			warnMap.put("warnMessagekey", "validator.systemuser.loginuser.haslocked");
			return new ModelAndView(indexUrl,warnMap);
		}
		
		//保存登录用户并设置Cookie
		systemUser.setLoginIp(ServletUtils.getIpAddr(request));
		session.setAttribute("login_system_user", systemUser);
		// The id cookie is set only when the checkbox value is exactly "on".
		if (cookieTime!=null && cookieTime.equals("on")) {
			CookieUtils.addCookie(request,response, "login_system_user_cookie_id", systemUser.getId(), 604800);
		}
		return new ModelAndView("redirect:mainFrame.kq");
	}
	
	@RequestMapping("/mainFrame")
	public ModelAndView mainFrame(HttpServletRequest request,String root_struc,ModelMap map) throws Exception {
		HttpSession session=request.getSession();
		SystemmgtUser systemUser=(SystemmgtUser)session.getAttribute("login_system_user");
		if (systemUser==null) {
			return new ModelAndView("redirect:toIndex.kq");
		}
		List<AuthorityResources> authResourceList=(List<AuthorityResources>)session.getAttribute("login_system_user_resources");
		// The null check loads resources once per session; later visits reuse the cached lists
		// until logout clears them, so permission changes show only after a new login.
		if(authResourceList==null){
			authResourceList = systemmgtUserService.getSystemUserAllowResources(systemUser);
			//保存基本信息(用权限model中的用户显示列表)
			session.setAttribute("login_system_user_resources", authResourceList);
			//加载所有的权限信息(总体权限树加载数据)
			List<AuthorityResources> allAuthResourceList=authorityResourcesService.getAllAuthorityResources();
			session.setAttribute("all_system_resources", allAuthResourceList);
		}
		
		//得到主站的业务管理模块信息
		List<AuthorityResources> childItemList=(List<AuthorityResources>)session.getAttribute("all_system_model_list");
		// The modules under SystemgmtConstant.MENU_ROOT_STRUC are cached the same way, once per
		// session.
		if(childItemList==null) {
			childItemList=authorityResourcesService.getChildAuthorityResources(SystemgmtConstant.MENU_ROOT_STRUC);
			session.setAttribute("all_system_model_list", childItemList);
		}
		map.put("systemUser", systemUser);
		map.put("root_struc", root_struc);
		int hours=DateUtil.getHour(DateUtil.getCurrentDateTime());
		map.put("hours", hours);
		return new ModelAndView("system/product_list");
	}
	
	@ResponseBody
	@RequestMapping("/loadResourceDate")
	public String loadResourceDate(HttpServletRequest request,String root_struc)throws Exception{
		HttpSession session=request.getSession();
		// This reads only the cache that mainFrame fills; if mainFrame has not run in this
		// session, the list is null and goes to the tree builder as it is.
		List<AuthorityResources> authResourceList=(List<AuthorityResources>)session.getAttribute("login_system_user_resources");
		return systemmgtUserService.buildAuthResourceTree(authResourceList, root_struc);
	}
	
	@RequestMapping("/logout")
	public ModelAndView logout(HttpServletRequest request,HttpServletResponse response) {
		logoutMethod(request, response);
		return new ModelAndView("system/index");
	}
	
	
	private void logoutMethod(HttpServletRequest request,HttpServletResponse response){
		HttpSession session=request.getSession();
		session.removeAttribute("login_system_user");
		session.removeAttribute("login_system_user_resources");
		session.removeAttribute("all_system_resources");
		session.removeAttribute("all_system_model_list");
		// The cookie is cancelled only if the request carries it, using that cookie's domain.
		Cookie cookie=CookieUtils.getCookie(request, "login_system_user_cookie_id");
		if (cookie!=null) {
			CookieUtils.cancelCookie(response, "login_system_user_cookie_id",cookie.getDomain());
		}
	}
	
	@RequestMapping("/product_manage_lfbar")
	public ModelAndView manageLfbar(String root_struc,Map<String, Object> map) {
		map.put("root_struc", root_struc);
		return new ModelAndView("system/product_manage_lfbar", map);
	}
	
	@RequestMapping("/noPrivilege")
	public ModelAndView noPrivilege() {
		return new ModelAndView("noPrivilege");
	}
	
	@RequestMapping("/sealnetreview")
	public ModelAndView sealnetreView() {
		return new ModelAndView("system/sealnetreview");
	}
	
	//错误
	@RequestMapping("/error")
	public ModelAndView error(HttpServletRequest request) {
		// The request attribute "errorMessageException" is passed to the error view under the same
		// name.
		return new ModelAndView("error","errorMessageException",request.getAttribute("errorMessageException"));
	}
	
	
}
