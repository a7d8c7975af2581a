/*
 * Implements configuration management over ISystemConfigDao, running writes in Spring transactions
 * and passing reads straight to the DAO. Each record carries an isUse flag. New records default to
 * not in use, useConfig switches one record on, and the two in-use listings filter on that flag
 * and sort by key. Those two listings share one criteria builder and differ only in the boolean
 * passed to findByCritMap.
 */
package com.quarebex.app.system.config.service.impl;

import com.quarebex.app.system.config.dao.ISystemConfigDao;
import com.quarebex.app.system.config.model.SystemConfig;
import com.quarebex.app.system.config.service.ISystemConfigService;
import com.quarebex.platform.persistent.database.basedao.CritMap;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SystemConfigServiceImpl implements ISystemConfigService {

	/** 生效 */
	private static final String IN_USE = "1";

	/** 未生效 */
	private static final String NOT_IN_USE = "0";

	@Resource
	private ISystemConfigDao systemConfigDao;

	@Override
	@Transactional
	public String addSystemConfig(SystemConfig config) throws Exception {
		// A caller-supplied isUse is kept, so a record can be created already active.
		if (config.getIsUse() == null) {
			config.setIsUse(NOT_IN_USE);
		}
		// The DAO's save result is cast to String and returned as the new record's id.
		return (String) systemConfigDao.save(config);
	}

	@Override
	@Transactional
	public String updateSystemConfig(SystemConfig config) throws Exception {
		// Loads the stored row and copies only key, value and, when given, configName onto it, so
		// isUse keeps its stored value. A null key or value from the caller is copied through and
		// clears that field.
		SystemConfig dbConfig = systemConfigDao.getById(config.getId());
		dbConfig.setKey(config.getKey());
		dbConfig.setValue(config.getValue());
		if (config.getConfigName() != null) {
			dbConfig.setConfigName(config.getConfigName());
		}
		return systemConfigDao.merge(dbConfig).getId();
	}

	@Override
	@Transactional
	public void removeSystemConfig(String id) throws Exception {
		systemConfigDao.removeById(id);
	}

	@Override
	public SystemConfig getSystemConfigById(String id) {
		return systemConfigDao.getById(id);
	}

	@Override
	public SystemConfig getSystemConfigByKey(String key) {
		return systemConfigDao.findSystemConfigByKey(key);
	}

	@Override
	@Transactional
	public void useConfig(String id) throws Exception {
		// Only this record's flag is set; no other record is touched, so several records can be in
		// use at once.
		SystemConfig config = systemConfigDao.getById(id);
		config.setIsUse(IN_USE);
		systemConfigDao.merge(config);
	}

	@Override
	public List<SystemConfig> getAllSystemConfig() {
		// Returns every record regardless of isUse, ordered on the key property.
		return systemConfigDao.getAll("key", true);
	}

	@Override
	public List<SystemConfig> getAllUseSystemConfig() {
		// Same criteria as getAllUseSystemConfigNoCache; only the true argument differs.
		return systemConfigDao.findByCritMap(useCritMap(), true);
	}

	@Override
	public List<SystemConfig> getAllUseSystemConfigNoCache() {
		return systemConfigDao.findByCritMap(useCritMap(), false);
	}

	/**
	 * Builds the shared filter isUse equal to IN_USE with ascending key order. A fresh map is made
	 * on each call, so the two listings never share criteria state.
	 */
	private CritMap useCritMap() {
		CritMap critMap = new CritMap();
		critMap.addEqual("isUse", IN_USE);
		critMap.addAsc("key");
		return critMap;
	}
}
