package com.quarebex.app.message.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.quarebex.WebTestBase;
import com.quarebex.app.message.model.AttentionMsg;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IAttentionMsgService;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.persistent.database.basedao.Query;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class AttentionMsgTest extends WebTestBase {

	@Resource
	private IAttentionMsgService attentionService;

	@Resource
	private IWxMessageService msgService;

	@Test
	public void subscribeReplyIsTextThenThePictureTextMessage() throws Exception {
		MockHttpSession s = operatorSession();
		String bid = ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
		// ReplyMsgType 1 is a text reply.
		mvc.perform(post("/updateAttentionMsg.kq").session(s).param("type", "attention").param("ReplyMsgType", "1")
				.param("TextContents", "欢迎关注")).andExpect(redirectedUrl("queryAttentionMsg.kq?type=attention"));
		mvc.perform(get("/queryAttentionMsg.kq").session(s).param("type", "attention"))
				.andExpect(content().string(containsString("欢迎关注</textarea>")));
		// This is the id of the single attention message for this bid.
		String first = attentionService.getAttentionMsgByExample(bid).getId();

		mvc.perform(post("/addPTMessage.kq").session(s).param("Title", "新品"));
		// A new account has only this picture-text message, so index 0 is it.
		String msgId = msgService.pageQueryWxMessage(WxMessage.PTXT_TYPE, bid, new Query()).getData().get(0).getId();
		mvc.perform(post("/updateAttentionMsg.kq").session(s).param("ReplyMsgType", "2").param("msgId", msgId));
		AttentionMsg a = attentionService.getAttentionMsgByExample(bid);
		// Switching to picture-text updates the same record instead of adding a second one. Its
		// type becomes "2" and msgid points to the message.
		assertEquals(first, a.getId());
		assertEquals("2", a.getType());
		assertEquals(msgId, a.getMsgid());
		// The page preselects the chosen message.
		mvc.perform(get("/queryAttentionMsg.kq").session(s))
				.andExpect(content().string(containsString("value=\"" + msgId + "\" selected")));
	}
}
