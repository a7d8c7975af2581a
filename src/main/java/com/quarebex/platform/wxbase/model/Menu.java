/*
 * Turns the top-level button list into the JSON body that the menu-creation call sends.
 * toJsonArray and toJsonObject call each other recursively through sub_button lists. Fields with
 * null values are left out.
 */
package com.quarebex.platform.wxbase.model;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 微信自定义菜单
 */
public class Menu {
	private List<SubMenu> button; // 一级菜单

	public List<SubMenu> getButton() {
		return button;
	}

	public void setButton(List<SubMenu> button) {
		this.button = button;
	}

	/**
	 * 生成微信创建菜单接口的JSON，如
	 * {"button":[{"type":"click","name":"A","key":"k1"},{"name":"B","sub_button":[...]}]}
	 */
	public String toJson() {
		JsonObject root = new JsonObject();
		root.add("button", toJsonArray(button));
		// Disabling HTML escaping keeps characters such as & and = in URLs literal instead of
		// writing them as unicode escapes.
		return new GsonBuilder().disableHtmlEscaping().create().toJson(root);
	}

	private static JsonArray toJsonArray(List<SubMenu> menus) {
		JsonArray array = new JsonArray();
		// A null list becomes an empty array, so a menu with no buttons produces {"button":[]}.
		if (menus != null) {
			for (SubMenu menu : menus) {
				array.add(toJsonObject(menu));
			}
		}
		return array;
	}

	// 有二级菜单的按钮只写name和sub_button
	private static JsonObject toJsonObject(SubMenu menu) {
		JsonObject obj = new JsonObject();
		List<SubMenu> subs = menu.getSub_button();
		// A button with children writes only name and sub_button; its type, key and url are
		// dropped.
		if (subs != null && !subs.isEmpty()) {
			addIfNotNull(obj, "name", menu.getName());
			obj.add("sub_button", toJsonArray(subs));
			return obj;
		}
		addIfNotNull(obj, "type", menu.getType());
		addIfNotNull(obj, "name", menu.getName());
		// Only these two subclasses add an extra field; any other SubMenu gets just type and name.
		if (menu instanceof ClickSubMenu) {
			addIfNotNull(obj, "key", ((ClickSubMenu) menu).getKey());
		} else if (menu instanceof ViewSubMenu) {
			addIfNotNull(obj, "url", ((ViewSubMenu) menu).getUrl());
		}
		return obj;
	}

	private static void addIfNotNull(JsonObject obj, String name, String value) {
		if (value != null) {
			obj.addProperty(name, value);
		}
	}

}
