/*
 * Base class for system-management tests. Before each test it puts the "admin" user into a fresh
 * session under the same attribute the application reads. Subclasses send requests in that session
 * through the helpers, or log another session in through the validation-image flow.
 */
package com.quarebex.app.system;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.quarebex.WebTestBase;

import org.junit.Before;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 系统管理页面测试的基类：系统管理员已登录的会话
 */
public abstract class AdminTestBase extends WebTestBase {

	/**
	 * Path prefix of every system-management endpoint.
	 */
	protected static final String SYS = "/system/systemmgmt/";

	protected MockHttpSession admin;

	@Before
	public void adminSession() {
		admin = new MockHttpSession();
		admin.setAttribute("login_system_user", userService.getSystemmgtUserById("admin"));
	}

	/** 以管理员会话请求 */
	protected ResultActions as(MockHttpServletRequestBuilder request) throws Exception {
		return mvc.perform(request.session(admin));
	}

	/** 以管理员会话请求，返回应答文本 */
	protected String text(MockHttpServletRequestBuilder request) throws Exception {
		// Returns the body as text, for endpoints that answer with JSON or a plain "success".
		return as(request).andReturn().getResponse().getContentAsString();
	}

	/** 带验证码在会话session中登录系统管理 */
	protected ResultActions login(MockHttpSession session, String loginName, String password) throws Exception {
		// Loading the validation image stores its code in the session under login_validate_image.
		// Without this call, the code passed to login would be null.
		mvc.perform(get(SYS + "mainmanage/validateImage.kq").session(session));
		return mvc.perform(post(SYS + "mainmanage/login.kq").session(session).param("loginName", loginName)
				.param("loginPassword", password).param("validateCode", (String) session.getAttribute("login_validate_image")));
	}
}
