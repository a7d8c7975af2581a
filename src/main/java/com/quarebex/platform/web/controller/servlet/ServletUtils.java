/*
 * Helpers for finding the client IP behind proxies and for building redirect view names.
 */
package com.quarebex.platform.web.controller.servlet;

import javax.servlet.http.HttpServletRequest;

/**
 * Servlet 工具
 */
public class ServletUtils {

	/**
	 * 客户端 IP：X-Forwarded-For 的第一个地址，否则 X-Real-IP，否则远程地址
	 */
	public static String getIpAddr(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		if (isKnown(forwarded)) {
			// X-Forwarded-For lists the client first and then each proxy, so the first
			// comma-separated entry is taken.
			String first = forwarded.split(",")[0].trim();
			if (isKnown(first)) {
				return first;
			}
		}
		String realIp = request.getHeader("X-Real-IP");
		if (isKnown(realIp)) {
			return realIp.trim();
		}
		return request.getRemoteAddr();
	}

	/**
	 * 控制器重定向视图名（上下文路径由 Spring 添加）
	 */
	public static String getControllerRedirectURL(HttpServletRequest request, String path) {
		// The request is not read. For example, "/user/list" becomes "redirect:/user/list".
		return "redirect:" + path;
	}

	private static boolean isKnown(String ip) {
		// Treats null, blank and the literal unknown in any letter case as absent.
		return ip != null && ip.trim().length() > 0 && !"unknown".equalsIgnoreCase(ip.trim());
	}
}
