/*
 * Implements SecretService over the injected SecretDao. Writes go through merge. Lookups build a
 * CritMap of equality filters and take one object from getObjectByCritMap. Removal loads the row
 * by primary key before deleting it.
 */
package com.quarebex.app.myweixin.service.impl;

import com.quarebex.app.myweixin.dao.SecretDao;
import com.quarebex.app.myweixin.model.Secret;
import com.quarebex.app.myweixin.service.SecretService;
import com.quarebex.platform.persistent.database.basedao.CritMap;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SecretServiceImpl implements SecretService {

	@Resource
	private SecretDao secretdao;
	
	@Override
	public String addSecret(Secret secret) throws Exception{
		// Add and update both use merge, so one path serves new and existing rows; the returned
		// value is the appID read from the object merge returns.
		return secretdao.merge(secret).getAppID();
	}

	@Override
	public Secret getSecretById(String appId) {
		CritMap critMap = new CritMap();
		critMap.addEqual("appID",appId);
		return secretdao.getObjectByCritMap(critMap, true);
	}

	@Override
	public String updateSecret(Secret secret) throws Exception {
		return secretdao.merge(secret).getAppID();
	}

	@Override
	public String removeSecret(String appid) throws Exception {
		Secret secret = secretdao.getById(appid);
		if (secret != null) {			
			secretdao.remove(secret);
			return "success";
		}
		// A missing row gives "fail" rather than an exception, so callers must check the string.
		return "fail";
	}

	@Override
	public Secret getSecretByBid(String bid) {
		CritMap critMap = new CritMap();
		critMap.addEqual("bizid",bid);
		// Sorts the newest addtime first, so among several rows for one business the latest comes
		// ahead.
		critMap.addDesc("addtime");
		return secretdao.getObjectByCritMap(critMap, true);
	}
	
}
