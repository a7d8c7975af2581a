package com.quarebex.platform.wxbase.service;

import com.quarebex.platform.wxbase.model.Menu;

public interface IMenuService {

	/**
	 * 向微信发布自定义菜单，返回微信的应答
	 * @param accessToken
	 * @param menu
	 * @return
	 */
	public String createMenu(String accessToken, Menu menu);

}
