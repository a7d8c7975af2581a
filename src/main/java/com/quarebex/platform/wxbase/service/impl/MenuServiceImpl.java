/*
 * Publishes a menu by appending the access token to the configured creation URL and sending the
 * menu's JSON over HTTPS POST. It returns the raw response body without parsing it.
 */
package com.quarebex.platform.wxbase.service.impl;

import com.quarebex.platform.commons.Config;
import com.quarebex.platform.wxbase.http.HttpRequestExecutor;
import com.quarebex.platform.wxbase.model.Menu;
import com.quarebex.platform.wxbase.service.IMenuService;

import org.springframework.stereotype.Service;

/**
 * 微信自定义菜单接口：以菜单json调用创建菜单接口（配置wx_createmenu），返回微信的应答
 */
@Service
public class MenuServiceImpl implements IMenuService {

	private static final String CREATE_MENU_URL = "wx_createmenu";

	@Override
	public String createMenu(String accessToken, Menu menu) {
		String url = Config.getInstance().getconf(CREATE_MENU_URL) + "?access_token=" + accessToken;
		// menu must not be null, because toJson is called on it before the request is sent.
		return HttpRequestExecutor.getInstance().sendHttpsPostRequest(url, menu.toJson());
	}
}
