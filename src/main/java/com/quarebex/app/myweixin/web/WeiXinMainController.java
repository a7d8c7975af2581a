/*
 * Serves the callback URL /qxmain/{bid}. GET answers the server check by echoing echostr when the
 * signature matches. POST runs the same check, then builds a WeChatSession over the request and
 * response streams. It attaches a HandleMessageAdapter for that bid, wired with the five injected
 * services, and lets the session process the incoming message. A new session and adapter are
 * created per request, so no message state is shared between calls.
 */
package com.quarebex.app.myweixin.web;

import com.quarebex.app.AppConstants;
import com.quarebex.app.Advanced.service.UserLocationService;
import com.quarebex.app.custommenu.service.ICustomMenuService;
import com.quarebex.app.customreplay.service.ICustomReplayService;
import com.quarebex.app.message.service.IAttentionMsgService;
import com.quarebex.app.message.service.IWxMessageService;
import com.quarebex.platform.wxbase.message.session.HandleMessageAdapter;
import com.quarebex.platform.wxbase.message.session.WeChatSession;

import java.util.Arrays;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信回调：GET校验服务器地址，POST接收消息并回复
 */
@Controller
public class WeiXinMainController {

	@Resource
	private IAttentionMsgService attentionService;
	@Resource
	private IWxMessageService wxService;
	@Resource
	private ICustomMenuService menuService;
	@Resource
	private ICustomReplayService replayService;
	@Resource
	private UserLocationService locationService;

	// 签名为token、timestamp、nonce排序拼接后的SHA-1
	@ResponseBody
	@RequestMapping(value = "/qxmain/{bid}", method = RequestMethod.GET)
	public String check(String signature, String timestamp, String nonce, String echostr) {
		// Any missing parameter yields the empty string, which receive treats as a failed check.
		if (signature == null || timestamp == null || nonce == null) {
			return "";
		}
		// The token comes from AppConstants, not from the bid path variable, so every bid is
		// checked against the same token.
		String[] arr = { AppConstants.token, timestamp, nonce };
		// The three values are sorted as strings, so their order in the array does not matter. For
		// example, with timestamp "1700" and nonce "42", "1700" sorts before "42" because '1'
		// comes before '4'.
		Arrays.sort(arr);
		// sha1Hex returns lowercase hex, and equals is case-sensitive, so the signature must be
		// lowercase to match. When the check passes, echostr is returned as given, even if it is
		// null.
		return signature.equals(DigestUtils.sha1Hex(arr[0] + arr[1] + arr[2])) ? echostr : "";
	}

	@RequestMapping(value = "/qxmain/{bid}", method = RequestMethod.POST)
	public void receive(@PathVariable("bid") String bid, String signature, String timestamp, String nonce,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 与GET相同的签名校验，不通过的消息不处理
		if (check(signature, timestamp, nonce, "ok").isEmpty()) {
			// An unverified POST gets no body written at all.
			return;
		}
		// Set before the output stream is used, so the XML reply is sent as UTF-8.
		response.setContentType("text/xml;charset=UTF-8");
		WeChatSession session = new WeChatSession(request.getInputStream(), response.getOutputStream());
		// The adapter receives bid and all of its services before it is registered as a listener,
		// because process() triggers the handling.
		HandleMessageAdapter adapter = new HandleMessageAdapter(bid, session);
		adapter.setAttentionService(attentionService);
		adapter.setWxService(wxService);
		adapter.setMenuService(menuService);
		adapter.setReplayService(replayService);
		adapter.setLocationService(locationService);
		session.addOnHandleMessageListener(adapter);
		// process() is called only after the listener is added; close() follows once processing
		// returns.
		session.process();
		session.close();
	}
}
