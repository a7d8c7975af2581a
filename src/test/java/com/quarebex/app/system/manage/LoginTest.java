/*
 * Drives the two login flows through MockMvc, carrying one MockHttpSession across requests and
 * checking both the rendered views and the session attributes the controllers leave behind. The
 * first test covers the front login: a rejected attempt leaves no "login_system_user". A second
 * successful login in the same session replaces the first user and its resource list, and logout
 * clears the user. The second test covers the management login under MAIN, where the name is
 * checked first, then a four-digit image code kept in "login_validate_image", then the password;
 * it ends with the menu frame and logout.
 */
package com.quarebex.app.system.manage;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.quarebex.WebTestBase;
import com.quarebex.app.system.user.model.SystemmgtUser;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class LoginTest extends WebTestBase {

	/**
	 * Prefix for the management login, image, frame, menu and logout requests in the second test
	 * and in newCode.
	 */
	private static final String MAIN = "/system/systemmgmt/mainmanage/";

	@Test
	public void operatorLogsInWithTheRightPasswordOnly() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mvc.perform(post("/login.kq").session(session).param("username", "admin").param("password", "wrong"))
				.andExpect(view().name("/login"));
		// A rejected password must not leave a half-logged-in session: the user attribute stays
		// null even though the request used this session.
		assertNull(session.getAttribute("login_system_user"));

		// 先以没有角色的运营者登录，再在同一会话以admin登录：权限换成admin的
		String operator = ((SystemmgtUser) operatorSession().getAttribute("login_system_user")).getLoginName();
		mvc.perform(post("/login.kq").session(session).param("username", operator).param("password", "secret"))
				.andExpect(view().name("/index"));
		mvc.perform(post("/login.kq").session(session).param("username", "admin").param("password", "admin123"))
				.andExpect(view().name("/index")).andExpect(content().string(containsString("queryMenu.kq")));
		// Together with the next assertion, this proves the admin login overwrote the operator's
		// user and loaded a non-empty resource list instead of keeping the earlier one.
		assertEquals("admin", ((SystemmgtUser) session.getAttribute("login_system_user")).getLoginName());
		assertFalse(((List<?>) session.getAttribute("login_system_user_resources")).isEmpty());
		// 登录出错（没有用户名）时回到登录页
		mvc.perform(post("/login.kq").session(session).param("password", "admin123")).andExpect(view().name("/login"));

		mvc.perform(get("/logout.kq").session(session)).andExpect(view().name("/login"));
		assertNull(session.getAttribute("login_system_user"));
	}

	@Test
	public void adminLoginChecksNameThenCodeThenPassword() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mvc.perform(post(MAIN + "login.kq").session(session).param("loginName", "").param("loginPassword", "admin123"))
				.andExpect(view().name("system/index"))
				.andExpect(model().attribute("warnMessagekey", "validator.systemuser.loginName.notempty"));

		// Requesting the image is what puts a fresh code into the session; the test then reads it
		// straight from "login_validate_image" and expects exactly four digits.
		mvc.perform(get(MAIN + "validateImage.kq").session(session))
				.andExpect(content().contentType("image/jpeg"));
		String code = (String) session.getAttribute("login_validate_image");
		assertTrue(code.matches("\\d{4}"));

		// The right name and password with a wrong code still fail on the code, so the code is
		// checked before the password.
		mvc.perform(post(MAIN + "login.kq").session(session).param("loginName", "admin").param("loginPassword", "admin123")
				.param("validateCode", "x" + code)).andExpect(model().attribute("warnMessagekey",
						"validator.systemuser.login.validatecode.error"));
		// 验证码只用一次：错过一次就要换新的
		code = newCode(session);
		// A fresh, valid code with a wrong password fails on the password, and this attempt also
		// uses up the code.
		mvc.perform(post(MAIN + "login.kq").session(session).param("loginName", "admin").param("loginPassword", "wrong")
				.param("validateCode", code)).andExpect(model().attribute("warnMessagekey",
						"validator.systemuser.loginuser.loginNoPass"));
		// The same code with the right password is still refused as a code error, because the
		// previous attempt used it up.
		mvc.perform(post(MAIN + "login.kq").session(session).param("loginName", "admin").param("loginPassword", "admin123")
				.param("validateCode", code)).andExpect(model().attribute("warnMessagekey",
						"validator.systemuser.login.validatecode.error"));
		mvc.perform(post(MAIN + "login.kq").session(session).param("loginName", "admin").param("loginPassword", "admin123")
				.param("validateCode", newCode(session))).andExpect(redirectedUrl("mainFrame.kq"));

		// After login the frame carries the root_struc=root-1 link, and asking loadResourceDate
		// for that root returns a menu that includes the user list.
		mvc.perform(get(MAIN + "mainFrame.kq").session(session)).andExpect(view().name("system/product_list"))
				.andExpect(content().string(containsString("root_struc=root-1")));
		mvc.perform(get(MAIN + "loadResourceDate.kq").session(session).param("root_struc", "root-1"))
				.andExpect(content().string(containsString("querySystemUserList.kq")));

		mvc.perform(get(MAIN + "logout.kq").session(session)).andExpect(view().name("system/index"));
		assertNull(session.getAttribute("login_system_user"));
		// Once the user has logged out, the frame is no longer served and the request is
		// redirected to toIndex.kq.
		mvc.perform(get(MAIN + "mainFrame.kq").session(session)).andExpect(redirectedUrl("toIndex.kq"));
	}

	/**
	 * Forces a new code by hitting the image endpoint in the given session and returns what the
	 * server stored there; the image bytes are ignored.
	 */
	private String newCode(MockHttpSession session) throws Exception {
		mvc.perform(get(MAIN + "validateImage.kq").session(session));
		return (String) session.getAttribute("login_validate_image");
	}
}
