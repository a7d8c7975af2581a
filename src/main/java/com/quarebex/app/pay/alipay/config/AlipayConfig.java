/*
 * Holds payment account settings and return URLs as public static fields, so all code in the JVM
 * reads and writes one shared copy. The four URL fields have no initial value and stay null until
 * their static setters are called. The getters return whatever was last set, with no
 * synchronization.
 */
package com.quarebex.app.pay.alipay.config;

/* *
 *类名：AlipayConfig
 *功能：基础配置类
 *详细：设置帐户有关信息及返回路径
 */

public class AlipayConfig {
	// ↓↓↓↓↓↓↓↓↓↓请在这里配置您的基本信息↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓

	// 合作身份者ID，以2088开头由16位纯数字组成的字符串
	public static String partner = "YOUR_PARTNER_ID";

	// 安全检验码，以数字和字母组成的32位字符
	public static String key = "YOUR_ALIPAY_KEY";

	// 商户的私钥
	public static String private_key = "";

	// 支付宝的公钥
	public static String ali_public_key = "";

	// ↑↑↑↑↑↑↑↑↑↑请在这里配置您的基本信息↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑

	// 调试用，创建TXT日志文件夹路径
	public static String log_path = "D:\\";

	// 字符编码格式 目前支持utf-8
	public static String input_charset = "utf-8";

	// 签名方式，选择项：RSA、MD5
	public static String sign_type = "MD5";
	
	/**
	 * These are the notify and callback URLs for one flow; the PC pair below is stored separately,
	 * so each pair must be set on its own.
	 */
	public static String alipayReturnNotifyUrl;
	public static String alipayReturnCallbackUrl;

	public static String alipayReturnNotifyUrlPC;
	public static String alipayReturnCallbackUrlPC;
	
	public static String getAlipayReturnNotifyUrlPC() {
		return alipayReturnNotifyUrlPC;
	}

	/**
	 * The static setter writes through the class name because there is no instance, and the new
	 * value is seen by every caller.
	 */
	public static void setAlipayReturnNotifyUrlPC(String alipayReturnNotifyUrlPC) {
		AlipayConfig.alipayReturnNotifyUrlPC = alipayReturnNotifyUrlPC;
	}

	public static String getAlipayReturnCallbackUrlPC() {
		return alipayReturnCallbackUrlPC;
	}

	public static void setAlipayReturnCallbackUrlPC(String alipayReturnCallbackUrlPC) {
		AlipayConfig.alipayReturnCallbackUrlPC = alipayReturnCallbackUrlPC;
	}

	public static String getAlipayReturnNotifyUrl() {
		return alipayReturnNotifyUrl;
	}

	public static void setAlipayReturnNotifyUrl(String alipayReturnNotifyUrl) {
		AlipayConfig.alipayReturnNotifyUrl = alipayReturnNotifyUrl;
	}

	public static String getAlipayReturnCallbackUrl() {
		return alipayReturnCallbackUrl;
	}

	public static void setAlipayReturnCallbackUrl(
			String alipayReturnCallbackUrl) {
		AlipayConfig.alipayReturnCallbackUrl = alipayReturnCallbackUrl;
	}

}
