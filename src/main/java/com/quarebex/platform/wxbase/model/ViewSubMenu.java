/*
 * View-type menu button that carries a url. The constructor sets the type, so Menu.toJson emits
 * "view" together with the url.
 */
package com.quarebex.platform.wxbase.model;

/**
 * 跳转URL类型菜单
 */
public class ViewSubMenu extends SubMenu {
	private String url; // 网页链接

	public ViewSubMenu() {
		setType("view");
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
