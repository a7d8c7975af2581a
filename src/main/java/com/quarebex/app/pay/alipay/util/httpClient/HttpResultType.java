package com.quarebex.app.pay.alipay.util.httpClient;

/**
 * 处理Http请求返回结果的类型
 */
public enum HttpResultType {

	/**字符串格式输出流*/
	STRING,
	
	/**byte[]格式输出流*/
	BYTES;
}
