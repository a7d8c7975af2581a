package com.quarebex.app.customreplay.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.quarebex.WebTestBase;
import com.quarebex.app.customreplay.model.CustomReplay;
import com.quarebex.app.customreplay.service.ICustomReplayService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.persistent.database.basedao.Query;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class CustomReplayTest extends WebTestBase {

	@Resource
	private ICustomReplayService replayService;

	@Test
	public void keywordReplyIsAddedUpdatedAndRemoved() throws Exception {
		MockHttpSession s = operatorSession();
		String bid = ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
		String kw = "kw" + System.nanoTime();
		// type=replay selects the keyword-reply form, which carries a Keywords field.
		mvc.perform(get("/toAddCustomReplay.kq").session(s).param("type", "replay"))
				.andExpect(content().string(containsString("name=\"Keywords\"")));
		// PatternMethod 1 is exact matching. The later update switches it to 0, which is fuzzy.
		mvc.perform(post("/addCustomReplay.kq").session(s).param("type", "replay").param("Keywords", kw)
				.param("PatternMethod", "1").param("ReplyMsgType", "1").param("TextContents", "答复一"))
				.andExpect(redirectedUrl("queryCustomReplay.kq?type=replay"));
		mvc.perform(get("/queryCustomReplay.kq").session(s).param("type", "replay"))
				.andExpect(content().string(containsString(kw))).andExpect(content().string(containsString("答复一")));
		// A null keyword lists all of this account's replies, and the one just added is the only
		// one.
		String id = replayService.pageQueryCustomReplay(null, bid, new Query()).getData().get(0).getId();
		// 别的账号看不到、改不了、删不了
		MockHttpSession other = operatorSession();
		mvc.perform(get("/toUpdateCustomReplay.kq").session(other).param("id", id))
				.andExpect(forwardedUrl("/system/systemmgmt/mainmanage/error.kq"));
		mvc.perform(post("/updateCustomReplay.kq").session(other).param("id", id).param("Keywords", "别人的")
				.param("PatternMethod", "1").param("ReplyMsgType", "1").param("TextContents", "别人的"));
		mvc.perform(get("/removeCustomReplay.kq").session(other).param("id", id));
		assertEquals(kw, replayService.getCustomReplayById(id).getKeyword());

		mvc.perform(get("/toUpdateCustomReplay.kq").session(s).param("id", id))
				.andExpect(content().string(containsString("value=\"" + kw + "\"")));
		mvc.perform(post("/updateCustomReplay.kq").session(s).param("id", id).param("Keywords", kw)
				.param("PatternMethod", "0").param("ReplyMsgType", "1").param("TextContents", "答复二"));
		// substring(2) drops the "kw" prefix, so "kw123" gives "123". It matches only because the
		// reply is now fuzzy.
		CustomReplay fuzzy = replayService.getCustomReplayByExample(bid, kw.substring(2));
		assertEquals("答复二", fuzzy.getReplay());

		mvc.perform(get("/removeCustomReplay.kq").session(s).param("id", id).param("type", "replay"))
				.andExpect(redirectedUrl("queryCustomReplay.kq?type=replay"));
		// Even without the type param, the list must no longer show the removed keyword.
		mvc.perform(get("/queryCustomReplay.kq").session(s)).andExpect(content().string(not(containsString(kw))));
	}
}
