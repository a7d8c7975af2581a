/*
 * Click-type menu button that carries a key. The constructor sets the type, so Menu.toJson emits
 * "click" together with the key.
 */
package com.quarebex.platform.wxbase.model;

/**
 * 点击类型菜单，点击后推送CLICK事件
 */
public class ClickSubMenu extends SubMenu {
	private String key; // 菜单KEY值，用于消息接口推送

	public ClickSubMenu() {
		setType("click");
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
