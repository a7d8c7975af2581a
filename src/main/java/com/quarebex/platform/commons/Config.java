/*
 * Eagerly built singleton holding properties read once from config.properties when the class
 * initialises. Reads go through getconf. setConfigValue overrides or removes entries in memory
 * only, and the file is never read again or written. The backing Properties extends Hashtable, so
 * single get and put calls are synchronised.
 */
package com.quarebex.platform.commons;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 系统配置（单例），读取类路径下的 config.properties（UTF-8）
 */
public class Config {

	private static final String CONFIG_FILE = "config.properties";

	private static final Logger LOGGER = Logger.getLogger(Config.class);

	/**
	 * Must stay below LOGGER: static fields initialise in order, and load may log, so moving this
	 * line above LOGGER would call a null logger.
	 */
	private static final Config INSTANCE = new Config();

	private final Properties props = new Properties();

	private Config() {
		load();
	}

	public static Config getInstance() {
		return INSTANCE;
	}

	/**
	 * 取配置值，不存在时返回 null
	 */
	public String getconf(String key) {
		// Properties.getProperty throws on a null key, hence the early return.
		if (key == null) {
			return null;
		}
		return props.getProperty(key);
	}

	/**
	 * 设置（覆盖）内存中的配置值，如从数据库加载的配置；值为 null 时移除
	 */
	public static void setConfigValue(String key, String value) {
		// Properties cannot hold null keys or values, so a null key is ignored and a null value
		// means removal.
		if (key == null) {
			return;
		}
		if (value == null) {
			INSTANCE.props.remove(key);
		} else {
			INSTANCE.props.setProperty(key, value);
		}
	}

	private void load() {
		// Tries the context loader first, so the file is found on the application's classpath, and
		// falls back to this class's loader when the thread has none.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = Config.class.getClassLoader();
		}
		InputStream in = loader.getResourceAsStream(CONFIG_FILE);
		// A missing file is not an error: the instance stays empty, and getconf returns null for
		// every key until setConfigValue adds entries.
		if (in == null) {
			LOGGER.warn(CONFIG_FILE + " not found on classpath, configuration is empty");
			return;
		}
		try {
			// Reading through a UTF-8 reader lets values hold non-Latin text, whereas
			// Properties.load on a raw stream assumes ISO-8859-1.
			Reader reader = new InputStreamReader(in, "UTF-8");
			props.load(reader);
		} catch (IOException e) {
			// A read failure is only logged, and entries parsed before it remain.
			LOGGER.error("failed to load " + CONFIG_FILE, e);
		} finally {
			try {
				// Only the underlying stream is closed; the reader wraps it and holds nothing
				// else.
				in.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
