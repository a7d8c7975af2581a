package com.quarebex.app;

import com.quarebex.platform.commons.Config;

/**
 * 应用常量，取自配置文件 config.properties
 */
public class AppConstants {

	/**
	 * 应用访问根地址
	 */
	public static String baseAppUrl = Config.getInstance().getconf("baseAppUrl");

	/**
	 * 微信接口令牌
	 */
	public static String token = Config.getInstance().getconf("token");

	/**
	 * 可以上传的文件：图片扩展名（不分大小写）
	 */
	public static final String uploadImageTypes = "(?i).+\\.(jpg|jpeg|png|gif|bmp)";

}
