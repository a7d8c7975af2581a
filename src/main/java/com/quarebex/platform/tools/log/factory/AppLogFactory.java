/*
 * Creates a new AppLog for the given class on every call; nothing is cached here.
 */
package com.quarebex.platform.tools.log.factory;

import com.quarebex.platform.tools.log.model.vo.AppLog;

/**
 * 应用日志工厂
 */
public class AppLogFactory {

	public static AppLog getLog(Class<?> clazz) {
		return new AppLog(clazz);
	}
}
