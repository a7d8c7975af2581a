/*
 * Holds the log4j Logger named after the given class's fully qualified name.
 */
package com.quarebex.platform.tools.log.model.vo;

import org.apache.log4j.Logger;

/**
 * 应用日志，封装指定类的 log4j Logger
 */
public class AppLog {

	private final Logger logger;

	public AppLog(Class<?> clazz) {
		this.logger = Logger.getLogger(clazz);
	}
}
