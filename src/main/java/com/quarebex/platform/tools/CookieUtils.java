/*
 * Static helpers to set, find and expire cookies. Each cookie is scoped to path "/", so one set by
 * addCookie is visible site-wide and matches what cancelCookie clears.
 */
package com.quarebex.platform.tools;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Cookie 工具
 */
public class CookieUtils {

	/**
	 * 添加 Cookie（路径 "/"）
	 * @param maxAge 有效期（秒）
	 */
	public static void addCookie(HttpServletRequest request, HttpServletResponse response,
			String name, String value, int maxAge) {
		Cookie cookie = new Cookie(name, value);
		cookie.setPath("/");
		// A negative maxAge keeps the cookie only for the browser session; 0 deletes it at once.
		cookie.setMaxAge(maxAge);
		response.addCookie(cookie);
	}

	/**
	 * 按名称取 Cookie，不存在返回 null
	 */
	public static Cookie getCookie(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		// getCookies returns null when the request carries no cookies.
		if (cookies == null || name == null) {
			return null;
		}
		// When several cookies share a name, the first one sent wins.
		for (Cookie cookie : cookies) {
			if (name.equals(cookie.getName())) {
				return cookie;
			}
		}
		return null;
	}

	/**
	 * 注销 Cookie（max-age 为 0，路径 "/"，domain 不为 null 时设置）
	 */
	public static void cancelCookie(HttpServletResponse response, String name, String domain) {
		// The browser drops the cookie only if path and domain match those it was set with.
		Cookie cookie = new Cookie(name, "");
		cookie.setMaxAge(0);
		cookie.setPath("/");
		if (domain != null) {
			cookie.setDomain(domain);
		}
		response.addCookie(cookie);
	}
}
