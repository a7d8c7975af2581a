package com.quarebex.platform.wxbase.service;

public interface IBaseService {

	/**
	 * 获取公众号(AppID/secret)的access_token
	 * @param appid
	 * @param secret
	 * @return
	 */
	public String getAccessToken(String appid, String secret);

}
