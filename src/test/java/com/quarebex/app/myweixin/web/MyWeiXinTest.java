/*
 * Walks one operator through the WeChat credential page: an empty form at first, then saving an
 * AppID and secret through addSecret.kq. It re-saves the same AppID with a new secret, then saves
 * a different AppID, and checks each time which pair myweixin.kq displays. Finally it checks that
 * wxbinding.kq shows the callback URL and the token.
 */
package com.quarebex.app.myweixin.web;

import static org.hamcrest.CoreMatchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.quarebex.WebTestBase;
import com.quarebex.app.AppConstants;
import com.quarebex.app.system.user.model.SystemmgtUser;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class MyWeiXinTest extends WebTestBase {

	@Test
	public void secretIsBlankThenSavedAndTheBindingUrlShown() throws Exception {
		MockHttpSession s = operatorSession();
		String bid = ((SystemmgtUser) s.getAttribute("login_system_user")).getId();
		// nanoTime keeps the AppID distinct from rows left by earlier runs.
		String appId = "wx" + System.nanoTime();
		mvc.perform(get("/myweixin.kq").session(s)).andExpect(content().string(containsString("name=\"appID\" value=\"\"")));
		mvc.perform(post("/addSecret.kq").session(s).param("appID", appId).param("appsecret", "sec1"))
				.andExpect(content().string(containsString("已保存")));
		mvc.perform(get("/myweixin.kq").session(s)).andExpect(content().string(containsString("value=\"" + appId)))
				.andExpect(content().string(containsString("value=\"sec1")));
		// 同一AppID再保存替换其秘钥；另一AppID保存后即显示它（addtime到秒，故隔一秒）
		mvc.perform(post("/addSecret.kq").session(s).param("appID", appId).param("appsecret", "sec2"))
				.andExpect(content().string(containsString("已保存")));
		mvc.perform(get("/myweixin.kq").session(s)).andExpect(content().string(containsString("value=\"" + appId)))
				.andExpect(content().string(containsString("value=\"sec2")));
		Thread.sleep(1100);
		// The "b" suffix makes this a different AppID, so a new row is added instead of the
		// existing secret being replaced.
		mvc.perform(post("/addSecret.kq").session(s).param("appID", appId + "b").param("appsecret", "sec3"))
				.andExpect(content().string(containsString("已保存")));
		mvc.perform(get("/myweixin.kq").session(s)).andExpect(content().string(containsString("value=\"" + appId + "b")))
				.andExpect(content().string(containsString("value=\"sec3")));
		// The callback URL shown is baseAppUrl + "qxmain/" + bid + ".kq", the same path the WeChat
		// callback tests post to.
		mvc.perform(get("/wxbinding.kq").session(s))
				.andExpect(content().string(containsString(AppConstants.baseAppUrl + "qxmain/" + bid + ".kq")))
				.andExpect(content().string(containsString("Token：" + AppConstants.token)));
	}
}
