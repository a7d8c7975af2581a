/*
 * Web endpoints for managing system users: create, edit, enable or disable, delete, password
 * change, a paged list, and role assignment. Form posts are validated first and answer with the
 * warnframe view, carrying a message key and the return page. The ResponseBody endpoints return
 * the string "success" or "fail", and an exception also becomes "fail". A password can be changed
 * only by the logged-in user whose session entry, set at login, matches the id, and only after the
 * old password checks out.
 */
package com.quarebex.app.system.user.web;

import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.app.system.role.service.IAuthorityRoleService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.system.user.service.ISystemmgtUserService;
import com.quarebex.platform.persistent.database.basedao.PageFinder;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.tools.CommonUtil;
import com.quarebex.platform.tools.ObjectEncodeUtil;
import com.quarebex.platform.tools.log.factory.AppLogFactory;
import com.quarebex.platform.tools.log.model.vo.AppLog;
import com.quarebex.platform.web.controller.BaseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
@RequestMapping(value = "/system/systemmgmt/systemuser")
public class SystemmgtUserController extends BaseController {

	AppLog log = AppLogFactory.getLog(SystemmgtUserController.class);

	@Resource
	private ISystemmgtUserService systemmgtUserService;

	@Resource
	private IAuthorityRoleService authorityRoleService;

	@RequestMapping(value = "/toAddSystemUser")
	public ModelAndView toAddSystemUser(ModelMap modelMap) {
		return new ModelAndView("/system/systemmgmt/add_systemuser", modelMap);
	}

	@RequestMapping(value = "/toUpdateSystemUserPassword")
	public ModelAndView toUpdateSystemUserPassword(String id) {
		return new ModelAndView("system/systemmgmt/update_systemuser_password",
				"id", id);
	}

	@RequestMapping(value = "/c_addSystemUser")
	public ModelAndView c_addSystemUser(
			@ModelAttribute("user") @Valid SystemmgtUser user,
			BindingResult result, String parentSourcePage,
			HttpServletRequest request) throws Exception {
		if (result.hasErrors()) {
			ModelAndView mv = new ModelAndView("validator");
			binderValidate(mv, result);
			return mv;
		}

		// 添加之前从判断当前登陆名称是否已经存在；
		List<SystemmgtUser> list = this.systemmgtUserService
				.findSystemByLoginName(user.getLoginName());
		// A login name that already exists stops the request with an exception instead of a
		// warning page, so nothing is saved.
		if (list != null && list.size() > 0) {
			throw new Exception("系统登录用户 (" + user.getLoginName() + ") 已存在 ");
		}
		//判断是不是供应商
		if(user.getIsSupplier().equals("1")){
			user.setSupplierCode(null);
		}
		systemmgtUserService.addSystemmgtUser(user);

		String url = "warnframe";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("warnMessagekey", "alert.message.success");
		map.put("returnUrl", parentSourcePage);
		return new ModelAndView(url, map);
	}

	@RequestMapping(value = "/toUpdateSystemUser")
	public ModelAndView toUpdateSystemUser(@RequestParam("id") String id,
			String fromifr, ModelMap modelMap) {
		SystemmgtUser user = systemmgtUserService.getSystemmgtUserById(id);
		modelMap.put("user", user);
		// fromifr is passed through unchanged to the edit page under the key fromIfr.
		modelMap.put("fromIfr", fromifr);
		return new ModelAndView("/system/systemmgmt/update_systemuser",
				modelMap);
	}

	@RequestMapping(value = "/u_updateSystemUser")
	public ModelAndView u_updateSystemUser(
			@ModelAttribute("user") @Valid SystemmgtUser user,
			BindingResult result, String parentSourcePage,
			HttpServletRequest request) throws Exception {
		if (result.hasErrors()) {
			ModelAndView mv = new ModelAndView("validator");
			binderValidate(mv, result);
			return mv;
		}
		systemmgtUserService.updateSystemmgtUser(user);

		String url = "warnframe";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("warnMessagekey", "alert.message.success");
		map.put("returnUrl", parentSourcePage);
		return new ModelAndView(url, map);
	}

	@RequestMapping(value = "/u_updateSystemUserPassword")
	public ModelAndView u_updateSystemUserPassword(String id,
			String oldPassrod, String newPassword, String parentSourcePage,
			HttpServletRequest request, ModelMap map) throws Exception {
		SystemmgtUser systemUser = systemmgtUserService.getSystemmgtUserById(id);
		// 只能改自己的密码，且要原密码
		SystemmgtUser loginUser = (SystemmgtUser) request.getSession().getAttribute("login_system_user");
		// Three checks must all pass: someone is logged in, the requested id is that user's own,
		// and the old password logs in for the stored login name. If any check fails, the
		// loginNoPass warning is returned and nothing changes.
		if (loginUser == null || !loginUser.getId().equals(id)
				|| systemmgtUserService.systemUserLogin(systemUser.getLoginName(), oldPassrod) == null) {
			map.put("warnMessagekey", "validator.systemuser.loginuser.loginNoPass");
			map.put("returnUrl", parentSourcePage);
			return new ModelAndView("warnframe", map);
		}
		// The hash goes onto the loaded object. The service call receives the id, the login name
		// and the new password as typed.
		systemUser.setLoginPassword(CommonUtil.md5(newPassword));
		this.systemmgtUserService.updateLoginInfo(id, systemUser.getLoginName(),
				newPassword);
		map.put("warnMessagekey", "alert.message.success");
		String url = "warnframe";
		map.put("returnUrl", parentSourcePage);
		return new ModelAndView(url, map);
	}

	@ResponseBody
	@RequestMapping(value = "/d_remove")
	public String d_remove(@RequestParam("id") String id,
			HttpServletRequest request) throws Exception {
		try {
			// The service's own result string is returned as it is; any exception becomes "fail".
			return systemmgtUserService.removeSystemmgtUser(id);
		} catch (Exception e) {
			return "fail";
		}

	}

	/**
	 * 校验登陆用户名是否存在；
	 * 
	 * @param loginName
	 */
	@ResponseBody
	@RequestMapping(value = "/checkLoginUserName")
	public String checkLoginUserName(@RequestParam("loginname") String loginName)
			throws Exception {
		try {
			List<SystemmgtUser> list = this.systemmgtUserService
					.findSystemByLoginName(loginName);
			// Answers "success" when the name is free and "fail" when it is taken, so a failed
			// lookup reads the same as a name that is taken.
			if (list == null || list.size() == 0) {
				return "success";
			}
			return "fail";
		} catch (Exception e) {
			return "fail";
		}
	}

	@ResponseBody
	@RequestMapping(value = "/u_updateUserState")
	public String u_updateUserState(@RequestParam("id") String id,
			@RequestParam("state") String state, HttpServletRequest request)
			throws Exception {
		try {
			// The state string goes to the service as received, and any exception is reported as
			// "fail".
			systemmgtUserService.updateSystemUserState(id, state);
			return "success";
		} catch (Exception e) {
			return "fail";
		}
	}

	@RequestMapping(value = "/querySystemUserList")
	public ModelAndView querySystemUserList(SystemmgtUser user, Query query)
			throws Exception {
		// Criteria are handled as in the role list: the bound user passes through convertObject,
		// and a missing Query is replaced by a default one.
		user = (SystemmgtUser) ObjectEncodeUtil.convertObject(user);
		Map<String, Object> map = new HashMap<String, Object>();
		query = query == null ? new Query() : query;

		PageFinder<SystemmgtUser> pageFinder = systemmgtUserService
				.pageQuerySystemmgtUser(user, query);
		map.put("pageFinder", pageFinder);
		// The search fields are echoed back so the list page can keep them filled.
		map.put("username", user.getUsername());
		map.put("loginName", user.getLoginName());

		return new ModelAndView("system/systemmgmt/systemuser_list", map);
	}

	@RequestMapping(value = "/toAllotUserRole")
	public ModelAndView toAllotUserRole(@RequestParam("id") String id)
			throws Exception {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);

		// 当前用户已拥有的角色
		SystemmgtUser user = systemmgtUserService.getSystemmgtUserJoinRoleById(id);
		// The user's role collection is copied into a list for the view. The join lookup above is
		// used so that these roles come loaded with the user.
		List<AuthorityRole> myRoleList = new ArrayList<AuthorityRole>(user.getAuthorityRoles());
		map.put("myRoleList", myRoleList);

		// 当前用户未拥有的角色
		List<AuthorityRole> noAllotList = this.authorityRoleService.getnoAllotAuthorityRole(id);
		map.put("notAllotList", noAllotList);

		return new ModelAndView("/system/systemmgmt/allot_userrole", map);
	}

	@RequestMapping(value = "/u_allotUserRole")
	public ModelAndView u_allotUserRole(@RequestParam("id") String id,
			@RequestParam("allowRoleValues") String[] allowRoleValues,
			String parentSourcePage, HttpServletRequest request)
			throws Exception {
		// A lone "null-role" value stands for no roles. It becomes an empty array, so the service
		// receives no role ids.
		if ((allowRoleValues.length == 1)
				&& (allowRoleValues[0].equals("null-role"))) {
			allowRoleValues = new String[] {};
		}
		systemmgtUserService.allotAuthorityRole(id, allowRoleValues);
		String url = "warnframe";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("warnMessagekey", "alert.message.success");
		map.put("returnUrl", parentSourcePage);
		return new ModelAndView(url, map);
	}
}
