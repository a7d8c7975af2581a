/*
 * Drives the picture-text message pages through MockMvc with operator sessions from WebTestBase,
 * then checks what was stored through the message services. Each test creates a message as one
 * operator and reads it back by the business id held in that session. It then shows that a second
 * operator's session is forwarded to the error page, or leaves the data unchanged. Only after that
 * does the owner update or delete the message.
 */
package com.quarebex.app.message.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.quarebex.WebTestBase;
import com.quarebex.app.message.model.MsgPictureText;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IMsgPictureTextService;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.persistent.database.basedao.Query;

import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class MessageTest extends WebTestBase {

	/**
	 * Forward target expected when a session asks to edit a message it does not own.
	 */
	private static final String ERROR = "/system/systemmgmt/mainmanage/error.kq";

	@Resource
	private IWxMessageService msgService;

	@Resource
	private IMsgPictureTextService ptService;

	/**
	 * Lists the session user's picture-text messages, using that user's id as the business id. It
	 * relies on the "login_system_user" attribute; a session without it makes getId() throw
	 * NullPointerException.
	 */
	private List<WxMessage> messages(MockHttpSession s) {
		String bid = ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
		return msgService.pageQueryWxMessage(WxMessage.PTXT_TYPE, bid, new Query()).getData();
	}

	@Test
	public void singleMessageIsListedAndUpdated() throws Exception {
		MockHttpSession s = operatorSession();
		mvc.perform(post("/addPTMessage.kq").session(s).param("Title", "春季上新").param("ImgPath", "/upload/images/a.jpg")
				.param("BriefDescription", "摘要").param("Url", "http://u1")).andExpect(redirectedUrl("ptMessage.kq"));
		mvc.perform(get("/ptMessage.kq").session(s)).andExpect(content().string(containsString("/upload/images/a.jpg\" height=\"40\"> 春季上新")));
		// Takes the first row as the message just added. This holds only while this operator has
		// no other picture-text messages.
		String id = messages(s).get(0).getId();
		mvc.perform(get("/toUpdatePTMessage.kq").session(s).param("id", id))
				.andExpect(content().string(containsString("value=\"春季上新\"")));
		// 别的账号看不到、改不了
		MockHttpSession other = operatorSession();
		mvc.perform(get("/toUpdatePTMessage.kq").session(other).param("id", id))
				.andExpect(forwardedUrl(ERROR));
		// No expectation is set on this response. The assertion that follows proves the foreign
		// update left the title as it was.
		mvc.perform(post("/updatePTMessage.kq").session(other).param("id", id).param("Title", "别人的")
				.param("ImgPath", "/x.jpg").param("Url", "http://x"));
		assertEquals("春季上新", msgService.getWxMessageById(id).getItems().get(0).getTitle());
		mvc.perform(post("/updatePTMessage.kq").session(s).param("id", id).param("Title", "夏季上新")
				.param("ImgPath", "/upload/images/b.jpg").param("Url", "http://u2")).andExpect(redirectedUrl("ptMessage.kq"));
		MsgPictureText item = msgService.getWxMessageById(id).getItems().get(0);
		assertEquals("夏季上新", item.getTitle());
		assertEquals("/upload/images/b.jpg", item.getPicUrl());
	}

	@Test
	public void multiMessageIsReplacedThenDeleted() throws Exception {
		MockHttpSession s = operatorSession();
		mvc.perform(post("/addMultiPTMessage.kq").session(s).param("Title[]", "a1", "a2")
				.param("ImgPath[]", "/p1.jpg", "/p2.jpg").param("Url[]", "http://u1", "http://u2"));
		String id = messages(s).get(0).getId();
		mvc.perform(get("/toUpdateMultiPTMessage.kq").session(s).param("id", id))
				.andExpect(content().string(containsString("value=\"a2\"")));
		String bid = ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
		// Looks the second item up by business id and title, to confirm it kept its own picture.
		assertEquals("/p2.jpg", ptService.getMsgPictureTextByExample(bid, "a2").getPicUrl());
		// 别的账号看不到、改不了、删不了，未登录也删不了
		MockHttpSession other = operatorSession();
		mvc.perform(get("/toUpdateMultiPTMessage.kq").session(other).param("id", id))
				.andExpect(forwardedUrl(ERROR));
		mvc.perform(post("/updateMultiPTMessage.kq").session(other).param("id", id).param("Title[]", "c1")
				.param("ImgPath[]", "/r1.jpg").param("Url[]", "http://w1"));
		mvc.perform(get("/deletePTMessage.kq").session(other).param("id", id));
		mvc.perform(get("/deletePTMessage.kq").param("id", id));
		// Still two items: none of the three attempts above (foreign edit, foreign delete, delete
		// with no session) changed the message.
		assertEquals(2, msgService.getWxMessageById(id).getItems().size());
		// A single-item update replaces both existing items rather than appending, which is why
		// the size below drops from 2 to 1.
		mvc.perform(post("/updateMultiPTMessage.kq").session(s).param("id", id).param("Title[]", "b1")
				.param("ImgPath[]", "/q1.jpg").param("Url[]", "http://v1")).andExpect(redirectedUrl("ptMessage.kq"));
		List<MsgPictureText> items = msgService.getWxMessageById(id).getItems();
		assertEquals(1, items.size());
		assertEquals("b1", items.get(0).getTitle());
		mvc.perform(get("/deletePTMessage.kq").session(s).param("id", id)).andExpect(redirectedUrl("ptMessage.kq"));
		// Deletion removes the message itself, and the owner's listing becomes empty.
		assertNull(msgService.getWxMessageById(id));
		assertEquals(0, messages(s).size());
	}
}
