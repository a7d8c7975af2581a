/*
 * Executes GET and POST requests through one pooled Apache HttpClient held by a process-wide
 * singleton. Each public method builds a request, post attaches a form or JSON body, and execute
 * runs it. The body comes back as UTF-8 text only for 2xx replies. Every failure is logged through
 * CommonLogger and returned as null, so callers cannot tell the causes apart: a bad URL, a network
 * error, a timeout or a non-2xx status.
 */
package com.quarebex.platform.wxbase.http;

import com.quarebex.platform.log.CommonLogger;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * HTTP/HTTPS请求执行器（单例，共用一个HttpClient）
 */
public class HttpRequestExecutor {
	private static final int TIMEOUT = 10000; // 超时时间（毫秒）

	/**
	 * Created eagerly when the class loads, so one pool exists before the first call and all
	 * threads share it.
	 */
	private static final HttpRequestExecutor instance = new HttpRequestExecutor();

	private final CloseableHttpClient httpClient;

	private HttpRequestExecutor() {
		// The same 10-second limit applies to connecting, to waiting for a pooled connection and
		// to waiting for data on the socket.
		RequestConfig config = RequestConfig.custom()
				.setConnectTimeout(TIMEOUT)
				.setConnectionRequestTimeout(TIMEOUT)
				.setSocketTimeout(TIMEOUT)
				.build();
		// At most 50 open connections overall and 20 per route, a route being one scheme, host and
		// port.
		httpClient = HttpClients.custom()
				.setDefaultRequestConfig(config)
				.setMaxConnTotal(50)
				.setMaxConnPerRoute(20)
				.build();
	}

	/**
	 * 获取实例
	 */
	public static HttpRequestExecutor getInstance() {
		return instance;
	}

	/**
	 * 发送GET请求
	 * 
	 * @param url
	 *            请求地址
	 * @return 响应内容，失败时返回null
	 */
	public String sendHttpGetRequest(String url) {
		HttpGet get;
		try {
			// HttpGet throws IllegalArgumentException for text that is not a valid URI, such as
			// one containing spaces.
			get = new HttpGet(url);
		} catch (IllegalArgumentException e) {
			CommonLogger.error("HTTP请求地址错误", e);
			return null;
		}
		return execute(get);
	}

	/**
	 * 发送POST请求，提交表单参数（支持http和https）
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            表单参数
	 * @return 响应内容，失败时返回null
	 */
	public String sendHttpsPostRequest(String url, List<NameValuePair> params) {
		// Form fields are URL-encoded as UTF-8 and sent as application/x-www-form-urlencoded.
		return post(url, new UrlEncodedFormEntity(params, Consts.UTF_8));
	}

	/**
	 * 发送POST请求，提交JSON内容（支持http和https）
	 * 
	 * @param url
	 *            请求地址
	 * @param body
	 *            JSON内容
	 * @return 响应内容，失败时返回null
	 */
	public String sendHttpsPostRequest(String url, String body) {
		return post(url, new StringEntity(body, ContentType.APPLICATION_JSON));
	}

	// 以给定内容发送POST请求
	private String post(String url, HttpEntity entity) {
		HttpPost post;
		try {
			post = new HttpPost(url);
		} catch (IllegalArgumentException e) {
			CommonLogger.error("HTTP请求地址错误", e);
			return null;
		}
		post.setEntity(entity);
		return execute(post);
	}

	// 执行请求并以UTF-8读取响应内容
	private String execute(HttpRequestBase request) {
		CloseableHttpResponse response = null;
		try {
			response = httpClient.execute(request);
			int status = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			if (status < 200 || status >= 300) {
				// Draining the unread body lets the connection go back to the pool.
				EntityUtils.consumeQuietly(entity);
				CommonLogger.error("HTTP请求失败，状态码" + status + "：" + describe(request));
				return null;
			}
			return entity == null ? null : EntityUtils.toString(entity, Consts.UTF_8);
		} catch (Exception e) {
			CommonLogger.error("HTTP请求出错：" + describe(request), e);
			return null;
		} finally {
			// Closing in finally releases the response on every path, including exceptions and
			// non-2xx returns.
			if (response != null) {
				try {
					response.close();
				} catch (IOException e) {
					// 忽略
				}
			}
		}
	}

	// 请求描述，不含查询参数（可能带有secret、access_token）
	private String describe(HttpRequestBase request) {
		URI uri = request.getURI();
		return request.getMethod() + " " + uri.getScheme() + "://" + uri.getHost() + uri.getPath();
	}

}
