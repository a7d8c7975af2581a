/*
 * Exchanges an app id and secret for an access token. It builds a GET URL from the configured base
 * address plus query parameters, sends the request, parses the response as JSON, and returns the
 * access_token field or null.
 */
package com.quarebex.platform.wxbase.service.impl;

import com.quarebex.platform.commons.Config;
import com.quarebex.platform.wxbase.http.HttpRequestExecutor;
import com.quarebex.platform.wxbase.service.IBaseService;

import net.sf.json.JSONObject;

import org.springframework.stereotype.Service;

/**
 * 微信基础接口：以AppID/AppSecret换取access_token，接口地址取配置wx_gettoken
 */
@Service
public class BaseServiceImpl implements IBaseService {

	private static final String GET_TOKEN_URL = "wx_gettoken";

	@Override
	public String getAccessToken(String appid, String secret) {
		// appid and secret are appended to the URL without any encoding.
		String url = Config.getInstance().getconf(GET_TOKEN_URL) + "?grant_type=client_credential&appid=" + appid
				+ "&secret=" + secret;
		String result = HttpRequestExecutor.getInstance().sendHttpGetRequest(url);
		// A null response is parsed as an empty object, so the method returns null instead of
		// failing.
		JSONObject json = JSONObject.fromObject(result == null ? "{}" : result);
		// Any response that lacks access_token also yields null.
		return json.optString("access_token", null);
	}
}
