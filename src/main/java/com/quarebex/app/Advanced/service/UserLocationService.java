package com.quarebex.app.Advanced.service;

import com.quarebex.app.Advanced.model.UserLocation;

/**
 * 用户地址变更Service接口
 */
public interface UserLocationService {
	
	/**
	 * 添加用户地址变更的数据
	 * @param userLocation （微信统一推送过来的参数数据对象）
	 * @return @throws Exception
	 */
	public String addUserLocation(UserLocation userLocation) throws Exception;
	
	/**
	 * 根据id获取用户地址变更数据
	 * @param id 用户id
	 * @return
	 */
	public UserLocation getUserLocation(String id);
}
