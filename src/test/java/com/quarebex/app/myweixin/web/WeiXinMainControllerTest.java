/*
 * Tests the WeChat callback endpoint qxmain/{bid}.kq and the application's calls out to the WeChat
 * API host. Helpers build callback XML with a valid signature and post it for a business id,
 * returning the raw reply body. Most tests first configure replies through the management pages in
 * an operator session, then check the XML answer. Others cover GET echo verification, storage of
 * LOCATION events, menu publishing, and the OAuth openid redirect.
 */
package com.quarebex.app.myweixin.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.quarebex.WebTestBase;
import com.quarebex.app.AppConstants;
import com.quarebex.app.Advanced.dao.UserLocationDao;
import com.quarebex.app.Advanced.model.UserLocation;
import com.quarebex.app.custommenu.service.ICustomMenuService;
import com.quarebex.app.message.model.WxMessage;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.app.myweixin.model.Secret;
import com.quarebex.app.myweixin.service.SecretService;
import com.quarebex.app.system.user.model.SystemmgtUser;
import com.quarebex.platform.commons.Config;
import com.quarebex.platform.persistent.database.basedao.CritMap;
import com.quarebex.platform.persistent.database.basedao.Query;
import com.quarebex.platform.wxbase.http.HttpRequestExecutor;
import com.quarebex.platform.wxbase.service.IBaseService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * 微信回调 qxmain/{bid} 与对微信接口（替身 stubs/wechat_api.py）的调用
 */
public class WeiXinMainControllerTest extends WebTestBase {

	/**
	 * API host base, taken from the wx_gettoken setting with its "/cgi-bin/token" path removed.
	 * The menu/get and oauth2 URLs below are built on it.
	 */
	private static final String STUB = Config.getInstance().getconf("wx_gettoken").replace("/cgi-bin/token", "");

	@Resource
	private IWxMessageService wxService;
	@Resource
	private ICustomMenuService menuService;
	@Resource
	private SecretService secretService;
	@Resource
	private IBaseService baseService;
	@Resource
	private UserLocationDao locationDao;

	private static String bid(MockHttpSession s) {
		return ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
	}

	// 微信的签名：token、timestamp、nonce排序拼接后的SHA-1
	private static String sign(String timestamp, String nonce) {
		// Sorting first means the digest does not depend on argument order. The concatenation
		// order is the sorted order of the three strings.
		String[] parts = { AppConstants.token, timestamp, nonce };
		java.util.Arrays.sort(parts);
		return DigestUtils.sha1Hex(parts[0] + parts[1] + parts[2]);
	}

	// 微信POST到回调地址的消息（带签名），返回回复的xml
	private String callback(String bid, String type, String body) throws Exception {
		// The timestamp and nonce signed here must equal the ones sent in the overload below, or
		// the controller rejects the message.
		return callback(bid, type, body, sign("1400000000", "n0nce"));
	}

	/**
	 * The signature is taken as a parameter so a test can send a wrong one. The body fragment is
	 * inserted raw after MsgType, so callers must pass well-formed XML elements.
	 */
	private String callback(String bid, String type, String body, String signature) throws Exception {
		String xml = "<xml><ToUserName><![CDATA[gh_app]]></ToUserName><FromUserName><![CDATA[oUser1]]></FromUserName>"
				+ "<CreateTime>1400000000</CreateTime><MsgType><![CDATA[" + type + "]]></MsgType>" + body + "</xml>";
		// The XML is sent as UTF-8 bytes with type text/xml, so the Chinese content reaches the
		// controller intact.
		return mvc.perform(post("/qxmain/" + bid + ".kq").param("signature", signature).param("timestamp", "1400000000")
				.param("nonce", "n0nce").contentType("text/xml").content(xml.getBytes("UTF-8")))
				.andReturn().getResponse().getContentAsString();
	}

	private String text(String bid, String content) throws Exception {
		return callback(bid, "text", "<Content><![CDATA[" + content + "]]></Content><MsgId>1234567890</MsgId>");
	}

	private String event(String bid, String event, String body) throws Exception {
		return callback(bid, "event", "<Event><![CDATA[" + event + "]]></Event>" + body);
	}

	// 新建单图文消息，返回其id
	private String ptMessage(MockHttpSession s, String title) throws Exception {
		// BriefDescription is left empty on purpose. The subscribe test expects it to come back as
		// a single-space Description.
		mvc.perform(post("/addPTMessage.kq").session(s).param("Title", title).param("ImgPath", "upload/images/a.jpg")
				.param("BriefDescription", "").param("Url", "http://example.com/n"));
		// Searches by title rather than trusting list order. It fails with the title as the
		// message if no match is found.
		for (WxMessage m : wxService.pageQueryWxMessage(WxMessage.PTXT_TYPE, bid(s), new Query()).getData()) {
			if (m.getItems().get(0).getTitle().equals(title)) {
				return m.getId();
			}
		}
		throw new AssertionError(title);
	}

	// 同一AppID再保存即归到此业务ID下
	private void addSecret(String bid, String appid, String secret) throws Exception {
		Secret sc = new Secret();
		sc.setBizid(bid);
		sc.setAppID(appid);
		sc.setAppsecret(secret);
		secretService.addSecret(sc);
	}

	@Test
	public void subscribeIsAnsweredWithTheSavedReply() throws Exception {
		MockHttpSession s = operatorSession();
		// A business with no saved reply answers subscribe with the built-in greeting.
		assertThat(event(bid(s), "subscribe", ""), containsString("<Content><![CDATA[你好，感谢你的关注!]]></Content>"));
		// 签名不对的消息不处理
		assertEquals("", callback(bid(s), "event", "<Event><![CDATA[subscribe]]></Event>", "bad" + sign("1400000000", "n0nce")));

		// ReplyMsgType 1 selects a text reply taken from TextContents.
		mvc.perform(post("/updateAttentionMsg.kq").session(s).param("ReplyMsgType", "1").param("TextContents", "欢迎关注"));
		String reply = event(bid(s), "subscribe", "");
		// The reply swaps the sender and receiver of the incoming message.
		assertThat(reply, containsString("<ToUserName><![CDATA[oUser1]]></ToUserName><FromUserName><![CDATA[gh_app]]>"));
		assertThat(reply, containsString("<MsgType><![CDATA[text]]></MsgType><Content><![CDATA[欢迎关注]]></Content>"));

		String msgId = ptMessage(s, "新品上市");
		// ReplyMsgType 2 replies with the picture-text message named by msgId.
		mvc.perform(post("/updateAttentionMsg.kq").session(s).param("ReplyMsgType", "2").param("msgId", msgId));
		reply = event(bid(s), "subscribe", "");
		assertThat(reply, containsString("<ArticleCount>1</ArticleCount>"));
		// The relative ImgPath is prefixed with baseAppUrl, and the empty description is sent as
		// one space.
		assertThat(reply, containsString("<Title><![CDATA[新品上市]]></Title><Description><![CDATA[ ]]></Description>"
				+ "<PicUrl><![CDATA[" + AppConstants.baseAppUrl + "upload/images/a.jpg]]></PicUrl>"));
	}

	@Test
	public void menuClickIsAnsweredWithTheMenuText() throws Exception {
		MockHttpSession s = operatorSession();
		mvc.perform(post("/addMenu.kq").session(s).param("menuname", "营业").param("replayType", "1")
				.param("TextContents", "每天九点开门"));
		// The menu key is generated on the server, so it is read back before the CLICK event is
		// sent.
		String key = menuService.getAllCustomMenuByBizId(bid(s)).get(0).getKey();
		assertThat(event(bid(s), "CLICK", "<EventKey><![CDATA[" + key + "]]></EventKey>"),
				containsString("<Content><![CDATA[每天九点开门]]></Content>"));
	}

	@Test
	public void textIsAnsweredByExactThenFuzzyKeywordOrNotAtAll() throws Exception {
		MockHttpSession s = operatorSession();
		// PatternMethod 1 requires the incoming text to equal the keyword exactly.
		mvc.perform(post("/addCustomReplay.kq").session(s).param("Keywords", "营业时间").param("PatternMethod", "1")
				.param("ReplyMsgType", "1").param("TextContents", "九点到五点"));
		// PatternMethod 0 matches loosely: "地址" below finds this reply because the keyword
		// contains it.
		mvc.perform(post("/addCustomReplay.kq").session(s).param("Keywords", "门店地址在哪里").param("PatternMethod", "0")
				.param("ReplyMsgType", "2").param("msgId", ptMessage(s, "门店地图")));

		assertThat(text(bid(s), "营业时间"),
				containsString("<Content><![CDATA[九点到五点]]></Content>"));
		assertThat(text(bid(s), "地址"),
				containsString("<Title><![CDATA[门店地图]]></Title>"));
		// 精确关键字不做模糊匹配
		assertEquals("", text(bid(s), "营业"));
	}

	@Test
	public void getAnswersEchostrOnlyForAGoodSignature() throws Exception {
		// The echo check depends only on the token, timestamp and nonce, so any business id in the
		// path works.
		String sign = sign("1400000000", "n0nce");
		mvc.perform(get("/qxmain/any.kq").param("signature", sign).param("timestamp", "1400000000")
				.param("nonce", "n0nce").param("echostr", "e123")).andExpect(content().string("e123"));
		// Changing the timestamp by one second invalidates the signature, and the body comes back
		// empty.
		mvc.perform(get("/qxmain/any.kq").param("signature", sign).param("timestamp", "1400000001")
				.param("nonce", "n0nce").param("echostr", "e123")).andExpect(content().string(""));
	}

	@Test
	public void locationReportIsSaved() throws Exception {
		String bid = bid(operatorSession());
		// A LOCATION event gets an empty reply but is still stored for the business.
		assertEquals("", event(bid, "LOCATION",
				"<Latitude>23.137466</Latitude><Longitude>113.352425</Longitude><Precision>119.385040</Precision>"));
		CritMap crit = new CritMap();
		crit.addEqual("bizid", bid);
		List<UserLocation> saved = locationDao.findByCritMap(crit);
		assertEquals(1, saved.size());
		UserLocation loc = saved.get(0);
		// The coordinates are kept as the text sent, so "119.385040" keeps its trailing zero.
		assertEquals("oUser1 23.137466 113.352425 119.385040",
				loc.getOpenid() + " " + loc.getLatitude() + " " + loc.getLongitude() + " " + loc.getPrecision());
	}

	@Test
	public void publishMenuPostsTheMenuToWeChat() throws Exception {
		MockHttpSession s = operatorSession();
		// Before any secret is saved, publishing answers "error".
		mvc.perform(post("/publishMenu.kq").session(s)).andExpect(content().string("error"));

		addSecret(bid(s), "wxtestappid", "wxtestsecret");
		// The modulo keeps the menu name short while still varying between runs.
		String name = "m" + System.nanoTime() % 100000;
		mvc.perform(post("/addMenu.kq").session(s).param("menuname", name).param("replayType", "1")
				.param("TextContents", "t"));
		// A fresh operator has only this one first-level menu, so get(0) is its parent.
		String pid = menuService.getAllFirstCustomMenu(bid(s)).get(0).getId();
		// replayType 3 with a Url and pmenu creates a view sub-button under that parent.
		mvc.perform(post("/addMenu.kq").session(s).param("pmenu", pid).param("menuname", "官网").param("replayType", "3")
				.param("Url", "http://example.com/site"));
		mvc.perform(post("/publishMenu.kq").session(s)).andExpect(content().string(containsString("\"errcode\": 0")));

		// Gets an access token for the same credentials, so the published menu can be read back
		// from the API host.
		String token = baseService.getAccessToken("wxtestappid", "wxtestsecret");
		// A parent that has sub-buttons is sent with only its name and sub_button list; its own
		// text reply is left out.
		assertEquals("{\"menu\": {\"button\": [{\"name\": \"" + name + "\", \"sub_button\": [{\"type\": \"view\", "
				+ "\"name\": \"官网\", \"url\": \"http://example.com/site\"}]}]}}",
				HttpRequestExecutor.getInstance().sendHttpGetRequest(STUB + "/cgi-bin/menu/get?access_token=" + token));

		// 微信不认识的AppID：拒绝，原样回答
		MockHttpSession other = operatorSession();
		addSecret(bid(other), "wxunknown" + System.nanoTime(), "x");
		// For an AppID the API host does not know, its error code 40001 is passed back in the
		// response body.
		mvc.perform(post("/publishMenu.kq").session(other)).andExpect(content().string(containsString("40001")));
	}

	@Test
	public void getopenidRedirectsToTheConfiguredUrlWithTheOpenid() throws Exception {
		String bid = bid(operatorSession());
		addSecret(bid, "wxtestappid", "wxtestsecret");
		String menukey = "page" + System.nanoTime();
		// Registers the target page under menukey. getopenid later looks it up to pick its
		// redirect target.
		Config.setConfigValue(menukey, "http://example.com/shop");
		String openid = "o" + System.nanoTime();
		String page = AppConstants.baseAppUrl + "getopenid/" + bid + ".kq?menukey=" + menukey;

		// The authorize call redirects to redirect_uri with "&code=" appended; "&" is used because
		// the page URL already has "?menukey=".
		HttpURLConnection c = (HttpURLConnection) new URL(STUB + "/connect/oauth2/authorize?appid=wxtestappid&openid="
				+ openid + "&redirect_uri=" + URLEncoder.encode(page, "UTF-8")).openConnection();
		// Redirects are not followed, so the Location header can be read directly.
		c.setInstanceFollowRedirects(false);
		String location = c.getHeaderField("Location");
		assertThat(location, containsString(page + "&code="));
		// The offset 6 is the length of "&code=", so the substring is just the code.
		String code = location.substring(location.indexOf("&code=") + 6);

		// The controller exchanges the code for the openid and appends it to the configured URL as
		// openID.
		mvc.perform(get("/getopenid/" + bid + ".kq").param("menukey", menukey).param("code", code))
				.andExpect(redirectedUrl("http://example.com/shop?openID=" + openid));
		// 授权码只能用一次：再用时取不到openid，转到出错页面
		mvc.perform(get("/getopenid/" + bid + ".kq").param("menukey", menukey).param("code", code))
				.andExpect(forwardedUrl("/system/systemmgmt/mainmanage/error.kq"));
	}
}
