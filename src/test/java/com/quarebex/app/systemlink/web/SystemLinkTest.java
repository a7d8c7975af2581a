/*
 * Checks that a system link added by an operator shows up in that operator's list and is offered
 * as an option on the multi-message page. It also checks that only the owner can remove the link.
 * linkService is used to read the stored links by owner id.
 */
package com.quarebex.app.systemlink.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.quarebex.WebTestBase;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.app.systemlink.service.SystemLinkService;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SystemLinkTest extends WebTestBase {

	@Resource
	private SystemLinkService linkService;

	@Test
	public void systemLinkIsListedOfferedForUrlsAndRemoved() throws Exception {
		MockHttpSession s = operatorSession();
		// Owner id under which linkService keeps the links; getAll(bid).get(0) below assumes this
		// link is the only one.
		String bid = ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
		mvc.perform(post("/addsysLink.kq").session(s).param("linkname", "活动").param("url", "http://sys.example/s1"));
		mvc.perform(get("/querysysLink.kq").session(s)).andExpect(content().string(containsString("http://sys.example/s1")));
		mvc.perform(get("/toAddMultiPTMessage.kq").session(s))
				.andExpect(content().string(containsString("<option value=\"http://sys.example/s1\">活动</option>")));
		String id = linkService.getAll(bid).get(0).getId();
		// 别的账号删不了
		mvc.perform(get("/removesysLink.kq").session(operatorSession()).param("id", id));
		assertEquals(1, linkService.getAll(bid).size());
		// The owner's removal redirects back to the list, which then no longer shows the link.
		mvc.perform(get("/removesysLink.kq").session(s).param("id", id)).andExpect(redirectedUrl("querysysLink.kq"));
		mvc.perform(get("/querysysLink.kq").session(s)).andExpect(content().string(not(containsString("sys.example"))));
	}
}
