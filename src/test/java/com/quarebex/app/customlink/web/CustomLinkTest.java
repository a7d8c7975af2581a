package com.quarebex.app.customlink.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.quarebex.WebTestBase;
import com.quarebex.app.customlink.service.CustomLinkService;
import com.quarebex.app.system.user.model.SystemmgtUser;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class CustomLinkTest extends WebTestBase {

	@Resource
	private CustomLinkService linkService;

	@Test
	public void linkIsListedOfferedForUrlsAndRemoved() throws Exception {
		// Each operatorSession() call gives a separate account, and its user id serves as the
		// business id. The removal check below relies on this.
		MockHttpSession s = operatorSession();
		String bid = ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
		mvc.perform(post("/addLink.kq").session(s).param("linkname", "官网").param("url", "http://shop.example/c1"));
		mvc.perform(get("/queryLink.kq").session(s)).andExpect(content().string(containsString("http://shop.example/c1")));
		mvc.perform(get("/toAddPTMessage.kq").session(s))
				.andExpect(content().string(containsString("<option value=\"http://shop.example/c1\">官网</option>")));
		// This bid has only the link just added, so index 0 is that link.
		String id = linkService.getAllCustomLinkByBizId(bid).get(0).getId();
		// 别的账号删不了
		mvc.perform(get("/removeLink.kq").session(operatorSession()).param("id", id));
		assertEquals(1, linkService.getAllCustomLinkByBizId(bid).size());
		// The redirect target is relative, with no leading slash.
		mvc.perform(get("/removeLink.kq").session(s).param("id", id)).andExpect(redirectedUrl("queryLink.kq"));
		mvc.perform(get("/queryLink.kq").session(s)).andExpect(content().string(not(containsString("shop.example"))));
	}
}
