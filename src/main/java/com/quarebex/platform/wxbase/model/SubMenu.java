/*
 * Base for a menu button: a name, a type and an optional list of child buttons. In Menu.toJson, a
 * non-empty sub_button list makes the button write only its name and its children, and its type is
 * ignored.
 */
package com.quarebex.platform.wxbase.model;

import java.util.List;

/**
 * 微信自定义菜单按钮
 */
public abstract class SubMenu {
	private String name; // 菜单标题
	private String type; // 菜单的响应动作类型
	private List<SubMenu> sub_button; // 二级菜单

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<SubMenu> getSub_button() {
		return sub_button;
	}

	public void setSub_button(List<SubMenu> sub_button) {
		this.sub_button = sub_button;
	}

}
