package com.quarebex;

import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.system.user.service.ISystemmgtUserService;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * 以程序自己的Spring上下文（根上下文与MVC上下文）和数据库运行的测试的基类
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextHierarchy({ @ContextConfiguration("classpath:applicationContext.xml"),
		@ContextConfiguration("classpath:spring-mvc.xml") })
public abstract class WebTestBase {

	@Resource
	protected WebApplicationContext wac;

	@Resource
	protected ISystemmgtUserService userService;

	protected MockMvc mvc;

	@Before
	public void setUpMvc() throws Exception {
		OpenSessionInViewFilter osiv = new OpenSessionInViewFilter();
		osiv.init(new MockFilterConfig(wac.getServletContext()));
		mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(osiv).build();
	}

	/** 新建一个运营者，返回已登录的会话 */
	protected MockHttpSession operatorSession() throws Exception {
		SystemmgtUser user = new SystemmgtUser();
		user.setLoginName("op" + System.nanoTime());
		user.setLoginPassword("secret");
		userService.addSystemmgtUser(user);
		MockHttpSession session = new MockHttpSession();
		session.setAttribute("login_system_user", user);
		return session;
	}
}
