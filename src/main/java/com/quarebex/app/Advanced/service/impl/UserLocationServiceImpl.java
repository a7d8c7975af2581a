/*
 * Thin service that stores and loads UserLocation records by passing each call straight to the
 * injected DAO, with no checks or conversion in between.
 */
package com.quarebex.app.Advanced.service.impl;

import com.quarebex.app.Advanced.dao.UserLocationDao;
import com.quarebex.app.Advanced.model.UserLocation;
import com.quarebex.app.Advanced.service.UserLocationService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 用户地址变更实现
 */
@Service
public class UserLocationServiceImpl implements UserLocationService {
	@Resource
	private UserLocationDao ulDao;
	/**
	 * 保存推送过来的用户地址数据
	 * @param userLocation （微信统一推送过来的参数数据对象）
	 * @return @throws Exception
	 */
	@Override
	public String addUserLocation(UserLocation userLocation) throws Exception {
		// The cast needs the DAO's save result to be a String, otherwise it throws
		// ClassCastException.
		return (String)ulDao.save(userLocation);
	}
	
	/**
	 * 根据id获取用户地址变更数据
	 * @param id 用户id
	 * @return
	 */
	@Override
	public UserLocation getUserLocation(String id) {
		return ulDao.getById(id);		
	}

}
