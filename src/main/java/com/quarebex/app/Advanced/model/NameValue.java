/*
 * Holds one request parameter's name and value, fixed at construction, so it can be passed
 * wherever HttpClient takes a NameValuePair.
 */
package com.quarebex.app.Advanced.model;

import org.apache.http.NameValuePair;

/**
 * 请求参数的名称和值
 */
public class NameValue implements NameValuePair {
	private String name;
	private String value;

	public NameValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getValue() {
		return value;
	}

}
