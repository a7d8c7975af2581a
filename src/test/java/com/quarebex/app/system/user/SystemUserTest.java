/*
 * Walks one management user through its whole life over the systemuser web endpoints: creation,
 * listing, name check, edit, password change, locking, role assignment and removal. After each
 * step it reads the stored state back through userService. Password changes are tried both without
 * and with a session owned by that user, and logins show the effect of locking. The second test
 * covers two failure routes of creation: a taken name forwards to the error page with the
 * exception in a request attribute, and an empty name renders the validator view.
 */
package com.quarebex.app.system.user;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.quarebex.app.system.AdminTestBase;
import com.quarebex.app.system.role.model.AuthorityRole;
import com.quarebex.app.system.role.service.IAuthorityRoleService;
import com.quarebex.app.system.user.model.SystemmgtUser;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SystemUserTest extends AdminTestBase {

	/**
	 * Base path of the user controller under SYS.
	 */
	private static final String U = SYS + "systemuser/";

	@Resource
	private IAuthorityRoleService roleService;

	@Test
	public void adminAddsChangesLocksGivesRolesAndRemovesAUser() throws Exception {
		String name = "u" + System.nanoTime();
		as(post(U + "c_addSystemUser.kq").param("loginName", name).param("loginPassword", "pw1").param("username", "张三")
				.param("isSupplier", "1").param("supplierCode", "S1").param("parentSourcePage", "querySystemUserList.kq"))
				.andExpect(view().name("warnframe")).andExpect(content().string(containsString("querySystemUserList.kq")));
		SystemmgtUser user = userService.findSystemByLoginName(name).get(0);
		String id = user.getId();
		// The new user starts in state "1", and although a supplier code was sent, none is stored.
		assertEquals("1", user.getState());
		assertNull(user.getSupplierCode());
		as(get(U + "querySystemUserList.kq").param("loginName", name)).andExpect(content().string(containsString("张三")));
		// checkLoginUserName answers "fail" for a taken name and "success" for a free one, here
		// the same name with an "x" appended.
		assertEquals("fail", text(get(U + "checkLoginUserName.kq").param("loginname", name)));
		assertEquals("success", text(get(U + "checkLoginUserName.kq").param("loginname", name + "x")));

		as(get(U + "toUpdateSystemUser.kq").param("id", id)).andExpect(content().string(containsString(name)));
		as(post(U + "u_updateSystemUser.kq").param("id", id).param("loginName", name).param("username", "李四")
				.param("isSupplier", "0").param("organizNo", "N1").param("organizName", "总部"));
		assertEquals("总部", userService.getSystemmgtUserById(id).getOrganizName());
		// 只有本人凭原密码才能改密码
		as(post(U + "u_updateSystemUserPassword.kq").param("id", id).param("oldPassrod", "pw1").param("newPassword", "pw2"));
		// A session whose "login_system_user" is the user itself, set directly instead of logging
		// in.
		MockHttpSession own = new MockHttpSession();
		own.setAttribute("login_system_user", userService.getSystemmgtUserById(id));
		mvc.perform(post(U + "u_updateSystemUserPassword.kq").session(own).param("id", id).param("oldPassrod", "pw0")
				.param("newPassword", "pw2")).andExpect(model().attribute("warnMessagekey",
						"validator.systemuser.loginuser.loginNoPass"));
		// Neither the earlier request nor the wrong old password changed anything, so "pw2" still
		// cannot log in; only the owner's session with the right old password makes it work.
		assertNull(userService.systemUserLogin(name, "pw2"));
		mvc.perform(post(U + "u_updateSystemUserPassword.kq").session(own).param("id", id).param("oldPassrod", "pw1")
				.param("newPassword", "pw2"));
		assertNotNull(userService.systemUserLogin(name, "pw2"));

		// State "2" locks the account: even the correct password then yields the haslocked
		// warning, and setting state "1" lets the same login through again.
		assertEquals("success", text(post(U + "u_updateUserState.kq").param("id", id).param("state", "2")));
		login(new MockHttpSession(), name, "pw2")
				.andExpect(model().attribute("warnMessagekey", "validator.systemuser.loginuser.haslocked"));
		assertEquals("success", text(post(U + "u_updateUserState.kq").param("id", id).param("state", "1")));
		login(new MockHttpSession(), name, "pw2").andExpect(redirectedUrl("mainFrame.kq"));

		AuthorityRole role = new AuthorityRole();
		role.setRoleName("r" + System.nanoTime());
		roleService.addAuthorityRole(role);
		as(get(U + "toAllotUserRole.kq").param("id", id)).andExpect(content().string(containsString(role.getRoleName())));
		// One role id assigns exactly one role; sending "null-role" instead clears all roles,
		// after which the test role is removed so it does not linger.
		as(post(U + "u_allotUserRole.kq").param("id", id).param("allowRoleValues", role.getId()));
		assertEquals(1, userService.getSystemmgtUserJoinRoleById(id).getAuthorityRoles().size());
		as(post(U + "u_allotUserRole.kq").param("id", id).param("allowRoleValues", "null-role"));
		assertTrue(userService.getSystemmgtUserJoinRoleById(id).getAuthorityRoles().isEmpty());
		roleService.removeAuthorityRole(role.getId());

		// Removal answers "success", and the name then finds no user.
		assertEquals("success", text(post(U + "d_remove.kq").param("id", id)));
		assertTrue(userService.findSystemByLoginName(name).isEmpty());
	}

	@Test
	public void aTakenLoginNameReachesTheErrorPageAndAnEmptyOneTheValidatorPage() throws Exception {
		// A duplicate name does not render a view: the request is forwarded to error.kq with the
		// thrown exception in "errorMessageException", whose message names the login.
		Exception e = (Exception) as(post(U + "c_addSystemUser.kq").param("loginName", "admin").param("isSupplier", "0"))
				.andExpect(forwardedUrl("/system/systemmgmt/mainmanage/error.kq")).andReturn().getRequest()
				.getAttribute("errorMessageException");
		assertTrue(e.getMessage().contains("(admin) 已存在"));
		// An empty name renders the validator view with the message that the login name must not
		// be empty.
		as(post(U + "c_addSystemUser.kq").param("loginName", "").param("isSupplier", "0"))
				.andExpect(view().name("validator")).andExpect(content().string(containsString("登录名称不能为空")));
	}
}
