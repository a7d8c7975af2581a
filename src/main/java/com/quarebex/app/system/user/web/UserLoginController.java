/*
 * Handles sign-in and sign-out for system users, keeping the logged-in user and that user's
 * allowed resources in the HTTP session under fixed attribute names that other controllers read
 * back. Login reuses the session when the same login name is already signed in. Otherwise it
 * authenticates through the user service and reloads the resource list. Logout removes both
 * attributes.
 */
package com.quarebex.app.system.user.web;

import com.quarebex.app.system.authority.model.AuthorityResources;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.system.user.service.ISystemmgtUserService;
import com.quarebex.platform.log.CommonLogger;
import com.quarebex.platform.tools.log.factory.AppLogFactory;
import com.quarebex.platform.tools.log.model.vo.AppLog;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class UserLoginController {

	AppLog log = AppLogFactory.getLog(UserLoginController.class);
	@Resource
	private ISystemmgtUserService systemmgtUserService;

	@RequestMapping(value = "/toLogin")
	public ModelAndView toLogin(ModelMap map) {
		return new ModelAndView("/login", map);
	}


	@RequestMapping(value = "/login")
	public ModelAndView login(String username,String password,HttpServletRequest request,HttpServletResponse response, ModelMap map) {
		try {
			HttpSession session = request.getSession();
			SystemmgtUser systemUser = (SystemmgtUser) session.getAttribute("login_system_user");
			//session中是否已有该用户
			if(systemUser == null || !username.equals(systemUser.getLoginName())) {
				systemUser = this.systemmgtUserService.systemUserLogin(username, password);				
			}else{
				return new ModelAndView("/index", map);
			}
			
			if(systemUser == null){
				return new ModelAndView("/login");
			}
			//换了用户，权限要重新取
			session.removeAttribute("login_system_user_resources");
			
			@SuppressWarnings("unchecked")
			List<AuthorityResources> authResourceList = (List<AuthorityResources>) session.getAttribute("login_system_user_resources");
			// The attribute was removed just above, so this lookup finds null and the list is
			// loaded for the user who just logged in.
			if (authResourceList == null) {
				authResourceList = this.systemmgtUserService.getSystemUserAllowResources(systemUser);
				session.setAttribute("login_system_user_resources", authResourceList);
			}
			
			session.setAttribute("login_system_user", systemUser);
			
			// Scheme, server name, port and context path are joined with a trailing slash and
			// stored in the session for pages that build absolute links.
			String basePath = request.getScheme() + "://" + request.getServerName() + ":"+ request.getServerPort() + request.getContextPath() + "/";
			request.getSession().setAttribute("BasePath", basePath);
			
			
			map.put("systemUser", systemUser);
		} catch (Exception e) {
			// Any exception during login is logged, and the login page is shown again.
			CommonLogger.error("登录出错 :", e);
			return new ModelAndView("/login", map);
		}

		return new ModelAndView("/index", map);
	}

	@RequestMapping(value = "/logout")
	public ModelAndView logout(HttpServletRequest request, ModelMap map) {
		try {
			// Both session entries written at login are removed, so the next request finds no
			// logged-in user.
			request.getSession().removeAttribute("login_system_user_resources");
			request.getSession().removeAttribute("login_system_user");
			
		} catch (Exception e) {
			CommonLogger.error("登出出错 :", e);
		}

		return new ModelAndView("/login", map);
	}
}
